/*
 * Starts the SDK login as a background task and carries the manager, activity and caller payload
 * so that LoginCallback can report the result with them.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import net.draroren.android.base.log.LogUtil;

class LoginRunnable implements Runnable {
	final YMGameSDKManager manager;
	final Activity activity;
	final Object payload;
	
	LoginRunnable(YMGameSDKManager manager, Activity activity, Object payload) {
		this.manager = manager;
		this.activity = activity;
		this.payload = payload;
	}
	
	@Override
	public void run() {
		try {
			UCGameSdk.defaultSdk().login(new LoginCallback(this));
		} catch (Exception e) {
			// If the SDK call throws, the exception is only logged and no login result is
			// reported.
			LogUtil.logException("", YMGameSDKManager.class, e);
		}
	}
}
