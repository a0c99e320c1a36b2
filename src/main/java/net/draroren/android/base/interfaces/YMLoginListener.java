/*
 * Login listener kept in ListenerHolder; BaseSDKManager.onLoginResult calls it with the caller's
 * payload.
 */
package net.draroren.android.base.interfaces;

import net.draroren.android.base.api.LoginResult;

public interface YMLoginListener {
	void onLoginResult(LoginResult loginResult, Object payload);

	void onLogout(Object userInfo);
}
