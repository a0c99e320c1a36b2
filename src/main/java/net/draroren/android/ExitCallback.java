/*
 * Adapts the SDK exit callback to the game's exit listener by translating two SDK status codes
 * into listener codes; every other status is ignored.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.UCCallbackListener;

import net.draroren.android.base.interfaces.YMExitListener;

class ExitCallback implements UCCallbackListener {
	final YMGameSDKManager manager;
	final YMExitListener exitListener;
	final Activity activity;
	
	ExitCallback(YMGameSDKManager manager, YMExitListener exitListener, Activity activity) {
		this.manager = manager;
		this.exitListener = exitListener;
		this.activity = activity;
	}
	
	public void onExitStatus(int statuscode, String data) {
		// Status -703 is passed on as 3. Status -702 is passed on as 4 and also removes the
		// floating button from the stored activity.
		if (statuscode == -703) {
			this.exitListener.onHas3rdExiterProvide(3);
		} else if (statuscode == -702) {
			this.exitListener.onHas3rdExiterProvide(4);
			UCGameSdk.defaultSdk().destoryFloatButton(activity);
		}
	}
	
	@Override
	public void callback(int code, Object data) {
		this.onExitStatus(code, (String) data);
	}

}
