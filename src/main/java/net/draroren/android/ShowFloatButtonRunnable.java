/*
 * Shows the SDK floating button once a login has enabled the toolbar, creating the button first if
 * it does not exist yet.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import net.draroren.android.base.log.LogUtil;

class ShowFloatButtonRunnable implements Runnable {
	final YMGameSDKManager manager;
	final Activity activity;
	
	ShowFloatButtonRunnable(YMGameSDKManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Create and show sit in separate try blocks, so a failed create is logged and the show is
		// still attempted. The created flag is set only after create returns.
		if (!this.manager.floatButtonCreated && this.manager.toolBarEnabled)
			try {
				UCGameSdk.defaultSdk().createFloatButton(activity);
				this.manager.floatButtonCreated = true;
			} catch (Throwable e) {
				LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
			}
		try {
			if (this.manager.toolBarEnabled)
				UCGameSdk.defaultSdk().showFloatButton(activity, 0.0D, 50.0D);
		} catch (Throwable e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}
	}
}
