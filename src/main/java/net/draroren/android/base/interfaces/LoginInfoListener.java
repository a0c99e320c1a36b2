/*
 * Receives the outcome of a login check; ApiClient calls it on the main thread.
 */
package net.draroren.android.base.interfaces;

import net.draroren.android.base.api.LoginResult;

public interface LoginInfoListener {
	void onLoginInfo(LoginResult loginInfo);
}
