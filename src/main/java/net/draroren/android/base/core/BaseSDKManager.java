/*
 * Shared base for channel SDK managers. Initialisation stores the app ids in ApiClient and reports
 * success at once. setLoginListener, pay and charge only record listeners in ListenerHolder, and
 * subclasses drive the order flow. onLoginResult forwards to the recorded login listener. The base
 * also owns at most one loading dialog at a time.
 */
package net.draroren.android.base.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import net.draroren.android.base.api.ApiClient;
import net.draroren.android.base.api.LoginResult;
import net.draroren.android.base.interfaces.YMExitListener;
import net.draroren.android.base.interfaces.YMInitSDKListener;
import net.draroren.android.base.interfaces.YMLoginListener;
import net.draroren.android.base.interfaces.YMPayResultListener;
import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;

public abstract class BaseSDKManager {
	/**
	 * Holds the dialog currently shown, or null when none is shown.
	 */
	private ProgressDialog loadingDialog;

	/**
	 * Completes without any network call; the ids must be in place before the first ApiClient
	 * request, because post reads them.
	 */
	public void initYmFxSDK(Activity activity, String merchantId, String appId, boolean isLandScape, YMInitSDKListener sdkInitListener) {
		ApiClient.getInstance().setAppInfo(merchantId, appId);
		sdkInitListener.onInitSuccess();
	}

	public void setLoginListener(YMLoginListener loginListener) {
		ListenerHolder.setLoginListener(loginListener);
	}

	/**
	 * The base only stores the listener; subclasses create the order, and the reply comes back
	 * through onCreateOrder.
	 */
	public void pay(Activity activity, YMPayInfo ymConsumable, YMPayResultListener payResultListener) {
		ListenerHolder.setPayResultListener(payResultListener);
	}

	/**
	 * Uses the same slot as pay, so starting a charge replaces the pay listener.
	 */
	public void charge(Activity activity, YMChargeInfo ymCharge, YMPayResultListener payResultListener) {
		ListenerHolder.setPayResultListener(payResultListener);
	}

	public void setExtData(Activity activity, int timeType, YMGameRoleInfo roleInfo) {
	}

	/**
	 * setLoginListener must have been called first, because ListenerHolder has no default login
	 * listener.
	 */
	public void onLoginResult(Activity activity, LoginResult loginResult, Object payload) {
		ListenerHolder.getLoginListener().onLoginResult(loginResult, payload);
	}

	/**
	 * The previous dialog is dismissed first, so repeated calls never leave a dialog that nothing
	 * can close.
	 */
	public void showLoading(Activity activity, String message) {
		dismissLoading();
		loadingDialog = ProgressDialog.show(activity, null, message);
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes a second dismissLoading do nothing.
			loadingDialog = null;
		}
	}

	public void showTip(Activity activity, String tip) {
		Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
	}

	public abstract void login(Activity activity, Object ext);

	public abstract void logout(Activity activity, Object ext);

	/**
	 * Every order reply, for pay and for charge, arrives here through PayCreateOrderCallback;
	 * cpOrderId and extData are null when the request failed, and result then holds the error
	 * text.
	 */
	public abstract void onCreateOrder(Activity activity, Object ymConsumable, String cpOrderId, String extData, String result);

	public abstract void enterUserCenter(Activity activity);

	public abstract void exit(Activity activity, YMExitListener exitListener);

	public abstract int getSDKId();

	public abstract boolean isSupportEnterUserCenter();

	public abstract boolean isSupportLogout();

	public abstract boolean showToolBar(Activity activity);

	public abstract boolean hideToolBar(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);
}
