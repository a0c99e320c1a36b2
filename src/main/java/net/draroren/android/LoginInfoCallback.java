/*
 * Forwards the backend's login verification result to the manager, with the activity and payload
 * reached through the login callback and its runnable.
 */
package net.draroren.android;

import net.draroren.android.base.api.LoginResult;
import net.draroren.android.base.interfaces.LoginInfoListener;

class LoginInfoCallback implements LoginInfoListener {
	final LoginCallback loginCallback;
	
	LoginInfoCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}
	
	@Override
	public void onLoginInfo(LoginResult loginInfo) {
		loginCallback.loginRunnable.manager.onLoginResult(loginCallback.loginRunnable.activity, loginInfo, loginCallback.loginRunnable.payload);		
	}
}
