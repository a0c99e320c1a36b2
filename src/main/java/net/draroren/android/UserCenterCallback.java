/*
 * Receives the result of opening the SDK user center and only logs its status code; the data
 * string is unused and no manager state changes.
 */
package net.draroren.android;

import cn.uc.gamesdk.open.UCCallbackListener;

import net.draroren.android.base.log.LogUtil;

class UserCenterCallback implements UCCallbackListener {
	final YMGameSDKManager manager;
	
	UserCenterCallback(YMGameSDKManager manager) {
		this.manager = manager;
	}
	
	public void onUserCenterResult(int statuscode, String data) {
		LogUtil.logInfo("", YMGameSDKManager.class, "enterUserCenter callback statucode :" + statuscode + ",dumpdata :");		
	}
	
	@Override
	public void callback(int code, Object data) {
		this.onUserCenterResult(code, (String) data);
	}

}
