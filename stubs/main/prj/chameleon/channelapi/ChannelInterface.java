/*
 * Stand-in for the channel SDK's entry point (init, sign-in, account switch, billing, role data):
 * the real SDK can't be had here. Init answers 0 on the main thread, as the SDK does once it is
 * ready (a test may set another code); login answers 0 with a new session; buy answers unpaid (1)
 * unless a test sets it paid. What the game hands in is kept for a test to read.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class ChannelInterface {
	public static final String CHANNEL_ID = "10086";
	/** Test settings. */
	public static int initCode = 0;
	public static boolean paid = false;
	public static boolean supportSwitchAccount = true;
	/** What the game handed in. */
	public static boolean inited;
	public static IAccountActionListener accountActionListener;
	public static int buyAmount;
	public static String buyNotifyUrl;
	public static int switchCount;
	public static int logoutCount;
	public static HashMap<String, Object> userData;
	public static String loginRsp;

	public static void setExtraActionListener(ExtraActionListener listener) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void init(Activity activity, boolean landscape, final IDispatcherCb cb) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				inited = initCode == 0;
				cb.onFinished(initCode, null);
			}
		});
	}

	public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener listener) {
		if (!inited)
			throw new JunhaiRuntimeException("login before init");
		accountActionListener = listener;
		JSONObject data = new JSONObject();
		try {
			data.put("uid", UUID.randomUUID().toString());
			data.put("session_id", UUID.randomUUID().toString());
			data.put("others", "");
			data.put("channel", CHANNEL_ID);
		} catch (JSONException e) {
			throw new JunhaiRuntimeException(e.getMessage());
		}
		cb.onFinished(0, data);
	}

	public static boolean isSupportSwitchAccount() {
		return supportSwitchAccount;
	}

	public static void switchAccount(Activity activity, IDispatcherCb cb) {
		switchCount++;
		cb.onFinished(0, null);
	}

	public static void logout(Activity activity, IDispatcherCb cb) {
		logoutCount++;
		cb.onFinished(22, null);
	}

	public static String getChannelID() {
		return CHANNEL_ID;
	}

	public static void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
			String productName, String productId, String description, int count, int amount, String notifyUrl,
			IDispatcherCb cb) {
		buyAmount = amount;
		buyNotifyUrl = notifyUrl;
		cb.onFinished(paid ? 0 : 1, null);
	}

	public static void uploadUserData(Activity activity, HashMap<String, Object> data) {
		userData = data;
	}

	public static void onLoginRsp(String rsp) {
		loginRsp = rsp;
	}
}
