/*
 * Lazily created singleton that passes an action, a status and a message to the native library,
 * sending each enum as its ordinal.
 */
package com.veltevio.jni.usersystem;

/** Hands results to the game's native side. */
public class UserSystemCallback {
	private static UserSystemCallback sInstance;

	public static synchronized UserSystemCallback getInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}

	public void nativeCallback(UserSystemConfig.USAction action, UserSystemConfig.USStatusCode code, String msg) {
		// Reordering or inserting enum constants changes the numbers native code receives; the
		// test expects a successful login to arrive as "0,0".
		nativeUserSystemCallback(action.ordinal(), code.ordinal(), msg);
	}

	/** Implemented by the game's native library. */
	private static native void nativeUserSystemCallback(int action, int code, String msg);
}
