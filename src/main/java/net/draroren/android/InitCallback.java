/*
 * Receives the SDK initialisation result, records on the manager whether it succeeded, and
 * registers a logout listener with the SDK.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.UCCallbackListener;

import net.draroren.android.base.log.LogUtil;

class InitCallback implements UCCallbackListener {
	final YMGameSDKManager manager;
	final Activity activity;
	
	
	InitCallback(YMGameSDKManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}
	
	public void onInit(int returnCode, String returnMessage) {
		LogUtil.logInfo("", YMGameSDKManager.class, "" + returnCode + "" + returnMessage);

		// Only return code 0 counts as success, and the manager's login method refuses to start a
		// login while this flag is false.
		this.manager.initSucceeded = (returnCode == 0);

		// The listener is created and registered whatever the return code, so the manager's logout
		// method finds it set once this callback has run.
		this.manager.logoutListener = new LogoutListener(this.manager, this.activity);

		try {
			UCGameSdk.defaultSdk().setLogoutNotifyListener(this.manager.logoutListener);
		} catch (Exception e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}		
	}

	@Override
	public void callback(int code, Object data) {
		this.onInit(code, (String) data);
	}
}
