/*
 * Stand-in for the UC channel SDK's entry point (sign-in, billing, float button, user centre):
 * the real SDK can't be had here. It keeps state and answers each call through the given
 * callback with the codes that the channel uses. Pay answers unpaid (-500) unless a test sets
 * paid; a test may also set the code that the next login answers.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();

	public GameParamInfo gameParamInfo;
	public boolean inited;
	public String sid;
	public boolean userCenterOpened;
	public boolean floatButtonCreated;
	public boolean floatButtonShown;
	public String zone;
	public String extendDataType;
	public JSONObject extendData;
	public PaymentInfo lastPayment;
	/** Test settings: what the next login and exit answer, and whether pay is paid. */
	public int loginCode = 0;
	public int exitCode = -702;
	public boolean paid = false;
	private UCCallbackListener logoutListener;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void initSdk(Activity activity, UCLogLevel logLevel, boolean debug, GameParamInfo gpi, UCCallbackListener listener) {
		gameParamInfo = gpi;
		inited = true;
		listener.callback(0, "init success");
	}

	public void setLogoutNotifyListener(UCCallbackListener listener) {
		logoutListener = listener;
	}

	public void login(UCCallbackListener listener) {
		int code = inited ? loginCode : -10;
		if (code == 0)
			sid = UUID.randomUUID().toString();
		listener.callback(code, code == 0 ? "login success" : "login failed");
	}

	public String getSid() {
		return sid;
	}

	public void logout() {
		sid = null;
		logoutListener.callback(0, "logout success");
	}

	public void pay(PaymentInfo paymentInfo, UCCallbackListener listener) {
		lastPayment = paymentInfo;
		if (paid)
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString()));
		else
			listener.callback(-500, null);
	}

	public void exitSDK(Activity activity, UCCallbackListener listener) {
		listener.callback(exitCode, "exit");
	}

	public void enterUserCenter(UCCallbackListener listener) {
		userCenterOpened = true;
		listener.callback(0, "user center");
	}

	public void notifyZone(String zoneId, String roleId, String roleName) {
		zone = zoneId + "/" + roleId + "/" + roleName;
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
	}

	public void createFloatButton(Activity activity) {
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y) {
		floatButtonShown = floatButtonCreated;
	}

	public void hideFloatButton(Activity activity) {
		floatButtonShown = false;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
	}
}
