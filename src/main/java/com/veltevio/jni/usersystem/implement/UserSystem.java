/*
 * Connects the game's user-system base class to the channel SDK, covering initialization, login,
 * logout or account switch, payment and role-data upload. initStep tracks init progress: 1 means
 * not ready or failed, 2 means running, 3 means done. login reads it to decide whether to wait,
 * re-initialize or start the SDK login with LoginListener. The static logout and retry flags are
 * shared with LoginListener. extraAPI dispatches on an action id: role-data actions upload player
 * info, 30001 changes the suffix added to payment notify URLs, and 448 passes an externally
 * obtained uid and token to the SDK as a login response.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.ExtraActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class UserSystem extends UserSystemBase {
	private String TAG = "cocos2d-x debug(java)";
	/**
	 * Filled by the role-data actions in extraAPI and overwritten on each call.
	 */
	public ProductInfo.RoleInfo roleInfo = new ProductInfo.RoleInfo();
	/**
	 * Appended to every payment notify URL; extraAPI 30001 replaces it.
	 */
	private String mAgentCode = "/velvonex";
	private int initStep = 1;//1:未初始化或初始化失败 2:初始化中 3:初始化成功
	public static boolean logoutFromSDK = false;//切账号是否由sdk触发
	//lua端调用logout时不传参数进来，所以要加一个标志来区分是从sdk调过去的还是从lua端调过来的
	
	public static int retryTimes = 0;
	public static boolean isRetrying = false;
	/**
	 * Holds the order ID of the latest purchase call.
	 */
	public static String ordId = null;

    private void showTips(String tipString) {
        Toast.makeText(mActivity, tipString, Toast.LENGTH_LONG).show();
    }
    
	@Override
	public void initSDK() {
		Log.e(TAG, "initSDK");
		// Reset to uninitialised; initVelvonex moves it to 2 at once, and the listener and onCreate
		// calls below do not wait for the init result.
		initStep = 1;
		// A null callback means the result of this first init only updates initStep.
		initVelvonex(null);
		ChannelInterface.setExtraActionListener(new ExtraActionListener() {
			@Override
			public void onOpenShop(Activity a) {
				
			}
		});

		//生命周期
		ChannelInterface.onCreate(mActivity);
	}

	public void initVelvonex(final InitCallback cb) {
		// initStep is set to 2 before the asynchronous init so that a login during the wait only
		// shows a toast. The callback sets 3 on code 0 and returns to 1 otherwise, which lets the
		// next login retry init.
		initStep = 2;
		ChannelInterface.init(mActivity, false, new IDispatcherCb() {
			@Override
			public void onFinished(int code, JSONObject json) {
				Log.e(TAG, String.format("初始化回调code:%d json:%s ", code, json));
				if (code == 0) {
					Log.e(TAG, "君海sdk初始化成功!");
					initStep = 3;
					if (cb != null) {
						cb.onSuccess();
					}
				} else {
					initStep = 1;
					Log.e(TAG, "君海sdk初始化失败!!!");
					if (cb != null) {
						cb.onFailed();
					}
				}
			}
		});
	}



	@Override
	public void login() {
		Log.e(TAG, "acme invoke login");
		// For example, initStep 1 re-initializes, 2 shows a toast and returns, and 3 falls through
		// to the SDK login.
		if (initStep == 2) {
			Toast.makeText(mActivity, "正在初始化中...", Toast.LENGTH_LONG).show();
			return;
		} else if (initStep == 1) {//reInit
			initVelvonex(new InitCallback() {
				@Override
				public void onSuccess() {
					// After a successful re-init, login is started again through
					// UserSystemManager. A failure reports nothing, but initStep is back at 1, so
					// the next login attempts init again.
					UserSystemManager.login();
				}

				@Override
				public void onFailed() {

				}
			});
			return;
		}

		//init完成
		try {
			LoginListener loginListener = LoginListener.getInstance();
			// Gives LoginListener the current activity before the SDK can deliver a switch event.
			loginListener.init(mActivity);
			ChannelInterface.login(mActivity, loginListener, loginListener);
		} catch (JunhaiRuntimeException e) {
			Log.e(TAG, "神奇啊，明明加了初始化成功才调登陆的判断，为毛还会跑到这里...");
			LogConfig.getInstance().ShowMessage(e.getMessage());
			LogConfig.getInstance().ReportStep("10");
		}
	}

	@Override
	public void logout() {
		Log.i(TAG, "lua端调切账号");
    	// Every logout clears the retry state, whichever side started it.
    	isRetrying = false;
    	retryTimes = 0;

		try {
			/*
				从sdk调过来的切换直接返回，不再调用sdk
				从lua调过去的切换才调用sdk
			 */
			if (logoutFromSDK) {
				Log.i(TAG, "从sdk调过来的切账号");
				// The flag is cleared here, so the next logout started from native code goes to
				// the SDK again.
				logoutFromSDK = false;
			}else {
				if (ChannelInterface.isSupportSwitchAccount()) {
					// The result of the switch is ignored in this callback.
					ChannelInterface.switchAccount(mActivity, new IDispatcherCb() {
						@Override
						public void onFinished(int retCode, JSONObject data) {
						}
					});
				} else {
					ChannelInterface.logout(mActivity, new IDispatcherCb() {
						@Override
						public void onFinished(int retCode, JSONObject data) {
							// Codes 22 to 24 are only logged; native code is not told the outcome.
							switch (retCode) {
								case 22:
								Log.d(TAG, "channel logout success");
								break;
								case 23:
								Log.d(TAG, "channel logout fail");
								break;
								case 24:
								Log.d(TAG, "channel not support logout api");
								break;
								default:
								break;
							}
						}
					});
				}
			}
		} catch (JunhaiRuntimeException e) {
			LogConfig.getInstance().ShowMessage(e.getMessage());
		}
		
	}

	@Override
	public boolean hasUserCenter() {
		return false;
	}

	@Override
	public void openUserCenter() {
	}

	@Override
	public UserSystemConfig.USPayType[] getSupportPayType() {
		// Returns null instead of an array, so callers must check for null.
		return null;
	}

	@Override
	public String getAgent() {
		return ChannelInterface.getChannelID();
	}

	// 计费
	@Override
	public void purchase(ProductInfo product, UserSystemConfig.USPayType paytype) {
		ordId = product.itemInfo.orderID;
		
		//测试版为1分钱的
		int amount = product.itemInfo.amount*100;
		if(isDebugMode){
			amount = 1;
		}
		String notifyUrl = product.itemInfo.notifyURL;
		// mAgentCode is "/velvonex" until extraAPI 30001 replaces it, e.g. "base/notify" becomes
		// "base/notify/velvonex".
		notifyUrl = notifyUrl + mAgentCode;
		System.out.println("notifyUrl: "+notifyUrl);
		try {
			// The quantity is always 1, and the price is the converted amount.
			ChannelInterface.buy(mActivity, product.itemInfo.orderID,
					product.roleInfo.roleID, product.roleInfo.roleName,
					product.roleInfo.unitServerID,
					product.itemInfo.productName, product.itemInfo.productID,
					product.itemInfo.description, 1, amount,notifyUrl,
					PayListener.getInstance());

		} catch (JunhaiRuntimeException e) {
			LogConfig.getInstance().ShowMessage(e.getMessage());
		}
	
	}

	@Override
	public void update(String newVersionUrl) {
		super.update(newVersionUrl);
	}

	@Override
	public void extraAPI(int extraActionID, String params) {
		super.extraAPI(extraActionID, params);
		String action = "0";
		Log.e(TAG, "extraAPI flag " + String.valueOf(extraActionID));
		 // Maps each id to an action code: 2015 gives "1", 444 gives "2" and 442 gives "3".
		 if(extraActionID == 2015 || 
		   extraActionID ==  444 ||
		   extraActionID ==  442 ){
			
			if (extraActionID == 2015) {
				action = String.valueOf(1);
			} else if (extraActionID ==  444) {
				action = String.valueOf(2);
			} else if (extraActionID ==  442) {
				action = String.valueOf(3);
			}
			Log.e(TAG, "extraAPI flag " + action);

			try {
				JSONObject json = new JSONObject(params);
				// Any missing key throws, and the catch at the end of this block only logs, so
				// nothing is uploaded.
				roleInfo.serverID = json.getString("serverid");
				roleInfo.zoneName = json.getString("servername");
				roleInfo.roleName = json.getString("rolename");
				roleInfo.roleID = json.getString("roleid");
				roleInfo.roleLevel = json.getInt("rolelevel");
				String timeStr = json.getString("time");
				if(timeStr == null){
					timeStr = "-1";
				}
				String roleCreateTimeStr = json.getString("role_create_time");
				if(roleCreateTimeStr == null){
					roleCreateTimeStr = "-1";
				}
				
				HashMap<String,Object> datas = new HashMap<String,Object>();
				datas.put("action", action);
				datas.put("roleID", roleInfo.roleID);
				datas.put("roleName", roleInfo.roleName);
				datas.put("roleLevel", String.valueOf(roleInfo.roleLevel));
				datas.put("serverID", roleInfo.serverID);
				datas.put("serverName", roleInfo.zoneName);
				// Balance, VIP level and party name are sent as fixed values.
				datas.put("balance", "0");
				datas.put("vipLevel", "0");
				datas.put("partyName", "无帮派");
				datas.put("role_create_time", roleCreateTimeStr);
				datas.put("role_update_time", timeStr);
				Log.e(TAG, "Constants.User.ROLE_CREATE_TIME - " + String.valueOf("role_create_time") + ":" + roleCreateTimeStr);

					try {
						ChannelInterface.uploadUserData(mActivity, datas);
						Log.e(TAG, "setExtraData succ,flag "+ String.valueOf(extraActionID));
					}catch (JunhaiRuntimeException e) {
						LogConfig.getInstance().ShowMessage(e.getMessage());
					}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "setExtraData fail");
			}

		}
		
		// A non-null params replaces the suffix, e.g. "abc" becomes "/abc". Only later purchases
		// use it.
		if (extraActionID == 30001) {
			if (null != params) {
				mAgentCode = "/" + params;
				Log.e(TAG, "mes>>>" + params);
			}
		}
		if (extraActionID == 448) {
    		
            try {
                JSONObject json = new JSONObject(params);
                String uid = json.getString("uid");
                String accessToken = json.getString("token");
                
                // If either value is null, native code is told of a logout and a new login begins.
                if (uid == null || accessToken == null) {
                	
                	UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogout,UserSystemConfig.USStatusCode.kStatusSuccess, "logout");
                	login();
                } else {
                	JSONObject loginInfo = new JSONObject();
                	loginInfo.put("uid", uid);
                	loginInfo.put("token", accessToken);
                	
                	JSONObject callBackInfo = new JSONObject();
        			callBackInfo.put("code", 0);        			
        			callBackInfo.put("loginInfo", loginInfo);
        			
        			try {
						// Sends a string of the form
						// {"code":0,"loginInfo":{"uid":...,"token":...}}.
						ChannelInterface.onLoginRsp(callBackInfo.toString());
					} catch (JunhaiRuntimeException e) {
						LogConfig.getInstance().ShowMessage(e.getMessage());
					}
        			
        			LogD("ChannelInterface.onLoginRsp succ");
                }
            
			} catch (JSONException e) {
				// Malformed params or a missing uid or token key ends up here, and the SDK
				// receives no login response.
				e.printStackTrace();
				LogD("ChannelInterface.onLoginRsp fail");
			}		 
	    }
	}
	

}
