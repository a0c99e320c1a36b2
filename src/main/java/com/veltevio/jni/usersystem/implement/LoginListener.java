/*
 * Receives the channel SDK's login, account-switch and logout events as a single shared instance
 * and passes their results to native code through UserSystemCallback. A successful login becomes
 * one JSON string holding the game id, channel id, uid and session id. Every logout-type event
 * first sets the static flags on UserSystem: logoutFromSDK becomes true and the retry state is
 * cleared. When native code then calls UserSystem.logout, it sees the flag and does not call the
 * SDK a second time. init must run before afterAccountSwitch, which needs the stored activity.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.util.Log;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.ijunhai.sdk.common.util.SdkInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class LoginListener implements UserSystemConfig, IDispatcherCb, IAccountActionListener {
	
	/**
	 * Created on the first getInstance call and kept afterwards; UserSystem.login passes this one
	 * object as both of the login listeners.
	 */
	static LoginListener sInstance = null;
	private final String TAG = "cocos2d-x debug(java)";
	private Activity mActivity = null;
	
	public static LoginListener getInstance() {
		if (null == sInstance) {
			sInstance = new LoginListener();
		}
		
		return sInstance;
	}
	
	/**
	 * Called before each SDK login. The stored activity is what afterAccountSwitch later hands to
	 * switchAccount.
	 */
	public void init(Activity act) {
		mActivity = act;
	}

	@Override
	public void onFinished(int statusCode, JSONObject data) {
		try{
			switch (statusCode) {
			case 0:
				Log.e(TAG, "登陆成功!"); 
				// A missing key throws JSONException and a non-String value throws
				// ClassCastException. The outer handlers catch both, so native code gets no login
				// callback in those cases.
				String uid = (String) data.get("uid");
				String sessionId = (String) data.get("session_id");
				String others = (String) data.get("others");
				String channel = (String) data.get("channel");
				String gameId = SdkInfo.getInstance().getGameId();
				JSONObject jsonObject=new JSONObject();
				try {
					jsonObject.put("us_type", "velvonex");
					jsonObject.put("game_id", gameId);
					jsonObject.put("channel_id", channel);
					// Decoding and then encoding gives one form for raw and pre-encoded ids alike:
					// both "a%20b" and "a b" come out as "a+b".
					jsonObject.put("acode", URLEncoder.encode(URLDecoder.decode(uid)));
					jsonObject.put("tokenKey", URLEncoder.encode(URLDecoder.decode(sessionId)));
			
					UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogin,
							USStatusCode.kStatusSuccess, jsonObject.toString());
				} catch (JSONException e) {
					Log.e(TAG, "json异常,登陆失败!");
					e.printStackTrace();
				}
				break;
			// A non-zero status is only logged; native code receives no failure callback.
			default:
				Log.e(TAG, "登陆失败! " +statusCode); 
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "parse login response exception");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "login exception");
		}
	}

	@Override
	public void onGuestBind(JSONObject data) {
	}

	@Override
	public void afterAccountSwitch(int statusCode, JSONObject data) {
		try {
			// Where the channel supports switching, logout is reported only after switchAccount
			// finishes with code 0. Otherwise it is reported at once.
			if (ChannelInterface.isSupportSwitchAccount()) {
				Log.i(TAG, "渠道支持切账号");
				ChannelInterface.switchAccount(mActivity, new IDispatcherCb() {
					@Override
					public void onFinished(int statusCode, JSONObject data) {
						Log.d(TAG, "切换结果code=" + statusCode + ", json=" + data);
						if (statusCode == 0) {
							Log.d(TAG, "switch account ok");
							UserSystem.logoutFromSDK = true;
							UserSystem.isRetrying = false;
							UserSystem.retryTimes = 0;
							UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout,
									USStatusCode.kStatusSuccess, "logout");
						} else {
							Log.d(TAG, "switch account fail");
						}
					}
				});
			} else {
				Log.i(TAG, "isSupportSwitchAccount false");
				UserSystem.logoutFromSDK = true;
				UserSystem.isRetrying = false;
				UserSystem.retryTimes = 0;
				UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout,
							USStatusCode.kStatusSuccess, "logout");
			}
		} catch (JunhaiRuntimeException e) {
			// The message of the SDK's runtime exception is shown through LogConfig, and no logout
			// is reported.
			LogConfig.getInstance().ShowMessage(e.getMessage());
		}
	
	}

	@Override
	public void onAccountLogout() {
		Log.e(TAG, "onAccountLogout");
		// Uses the same flag and retry reset as afterAccountSwitch, so the logout that native code
		// sends back does not reach the SDK again.
		UserSystem.logoutFromSDK = true;
		UserSystem.isRetrying = false;
		UserSystem.retryTimes = 0;
		UserSystemCallback.getInstance().nativeCallback(USAction.kActionLogout,
				USStatusCode.kStatusSuccess, "logout");
	}

	@Override
	public void preAccountSwitch() {
		Log.e(TAG, "preAccountSwitch");
	}
	
}
