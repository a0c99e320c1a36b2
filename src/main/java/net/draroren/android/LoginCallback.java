/*
 * Handles the SDK login result. On success it shows the floating toolbar and sends the session id
 * to the backend for verification. Two failure codes get a failure result built here. Each result
 * reaches the game through the manager's onLoginResult, together with the payload the login
 * runnable captured.
 */
package net.draroren.android;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.UCCallbackListener;

import net.draroren.android.base.api.ApiClient;
import net.draroren.android.base.api.LoginResult;
import net.draroren.android.base.log.LogUtil;

import org.json.JSONObject;

class LoginCallback implements UCCallbackListener {
	final LoginRunnable loginRunnable;

	LoginCallback(LoginRunnable loginRunnable) {
		this.loginRunnable = loginRunnable;
	}
	
	public void onLogin(int returnCode, String returnMessage) {
		LogUtil.logInfo("", YMGameSDKManager.class, "" + returnCode + ",msg=" + returnMessage);

		if (returnCode == 0) {
			// This must be set before showToolBar, because the show runnable does nothing while
			// toolBarEnabled is false.
			this.loginRunnable.manager.toolBarEnabled = true;
			this.loginRunnable.manager.showToolBar(this.loginRunnable.activity);
			String sid = UCGameSdk.defaultSdk().getSid();
			JSONObject jsonObj = new JSONObject();
			
			try {
				jsonObj.put("", sid);
			} catch (Throwable throwable) {
				LogUtil.logError("", YMGameSDKManager.class,  throwable.getMessage());
			}
			// The backend's verdict comes back through LoginInfoCallback, which forwards it to the
			// manager with the same activity and payload.
			ApiClient.getInstance().verifyLogin(this.loginRunnable.activity, 0, jsonObj, new LoginInfoCallback(this));
		}

		if (returnCode == -10) {
			LoginResult loginInfo = new LoginResult();
			loginInfo.setCode(503);
			loginInfo.setData(null);
			loginInfo.setMessage("NO_INIT");
			loginInfo.setErrorCode(1281);
			this.loginRunnable.manager.onLoginResult(this.loginRunnable.activity, loginInfo, this.loginRunnable.payload);
		}

		// Code -600 is reported only while no login has succeeded since the last logout, because a
		// successful login sets toolBarEnabled and a logout clears it. Codes not handled here
		// produce no result.
		if (returnCode == -600 && !this.loginRunnable.manager.toolBarEnabled) {
			LoginResult loginInfo = new LoginResult();
			loginInfo.setCode(503);
			loginInfo.setData(null);
			loginInfo.setMessage("LOGIN_CANCLE");
			loginInfo.setErrorCode(1281);
			this.loginRunnable.manager.onLoginResult(this.loginRunnable.activity, loginInfo, this.loginRunnable.payload);
		}
	}

	@Override
	public void callback(int returnCode, Object obj) {
		this.onLogin(returnCode, (String) obj);
	}
}
