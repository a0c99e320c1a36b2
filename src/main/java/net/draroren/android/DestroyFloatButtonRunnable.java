/*
 * Removes the SDK floating button from the activity and clears the manager's created flag, so a
 * later show creates the button again.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

class DestroyFloatButtonRunnable implements Runnable {
	final YMGameSDKManager manager;
	final Activity activity;
	
	DestroyFloatButtonRunnable(YMGameSDKManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		UCGameSdk.defaultSdk().destoryFloatButton(activity);
		this.manager.floatButtonCreated = false;
	}
}
