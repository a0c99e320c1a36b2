/*
 * Hides the SDK floating button on the activity, but only when a login has enabled the toolbar and
 * the button has been created.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import net.draroren.android.base.log.LogUtil;

class HideFloatButtonRunnable implements Runnable {
	final YMGameSDKManager manager;
	final Activity activity;
	
	HideFloatButtonRunnable(YMGameSDKManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// A failure inside the SDK is caught and logged, so a hide request never throws on the UI
		// thread.
		try {
			if (this.manager.toolBarEnabled && this.manager.floatButtonCreated)
				UCGameSdk.defaultSdk().hideFloatButton(activity);
		} catch (Throwable e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}
	}
}
