/*
 * Static entry point that the native side calls. init creates the single UserSystem, hands it the
 * activity and the debug flag, then starts its SDK; every other call goes to that instance
 * unchanged. The instance lives in a static field, so init must run before any other call, and a
 * second init replaces it with a fresh one.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

import com.veltevio.jni.usersystem.implement.UserSystem;

/** The start of the user system, and the static calls that the game's native side makes. */
public class UserSystemManager {
	private static UserSystemBase sUserSystem;

	/** Called from the game's activity once it is created. */
	public static void init(Activity activity, boolean debugMode) {
		sUserSystem = new UserSystem();
		sUserSystem.mActivity = activity;
		sUserSystem.isDebugMode = debugMode;
		// initSDK runs last so the implementation already sees mActivity and isDebugMode when it
		// starts.
		sUserSystem.initSDK();
	}

	public static Activity getActivity() {
		return sUserSystem.mActivity;
	}

	public static void login() {
		sUserSystem.login();
	}

	public static void logout() {
		sUserSystem.logout();
	}

	public static void purchase(ProductInfo product, UserSystemConfig.USPayType paytype) {
		sUserSystem.purchase(product, paytype);
	}

	public static void extraAPI(int extraActionID, String params) {
		sUserSystem.extraAPI(extraActionID, params);
	}

	public static String getAgent() {
		return sUserSystem.getAgent();
	}

	public static void update(String newVersionUrl) {
		sUserSystem.update(newVersionUrl);
	}
}
