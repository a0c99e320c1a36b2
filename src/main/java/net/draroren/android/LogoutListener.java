/*
 * Receives the SDK logout notice. When the notice reports success, it hides and disables the
 * toolbar and tells the game's login listener which user logged out.
 */
package net.draroren.android;

import android.app.Activity;

import cn.uc.gamesdk.open.UCCallbackListener;

import net.draroren.android.base.core.ListenerHolder;
import net.draroren.android.base.log.LogUtil;

class LogoutListener implements UCCallbackListener {
	private Activity activity;
	/**
	 * Set by the manager's logout method just before the SDK logout request and cleared after
	 * being passed on, so a notice with no preceding request passes null.
	 */
	private Object userInfo;
	final YMGameSDKManager manager;
	
	LogoutListener(YMGameSDKManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}
	
	public void onLogout(int returnCode, String msg) {
		LogUtil.logInfo("", YMGameSDKManager.class, "游戏接收到用户退出通知" + msg + returnCode);
		if (returnCode == 0) {
			this.manager.hideToolBar(activity);
			this.manager.toolBarEnabled = false;
			ListenerHolder.getLoginListener().onLogout(this.userInfo);
			this.userInfo = null;
		}
	}

	public void setUserInfo(Object userInfo) {
		this.userInfo = userInfo;
	}
	
	@Override
	public void callback(int code, Object data) {
		this.onLogout(code, (String) data);		
	}
}
