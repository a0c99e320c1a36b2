/*
 * Static slots for the current pay and login listeners. Only classes in this package can set them,
 * while anything can read them. Each set replaces the previous listener, and nothing clears them.
 */
package net.draroren.android.base.core;

import net.draroren.android.base.interfaces.YMLoginListener;
import net.draroren.android.base.interfaces.YMPayResultListener;

public class ListenerHolder {
	private static YMPayResultListener payResultListener;
	private static YMLoginListener loginListener;

	public static YMPayResultListener getPayResultListener() {
		return payResultListener;
	}

	/**
	 * Package-private, so within the code shown only BaseSDKManager writes these slots.
	 */
	static void setPayResultListener(YMPayResultListener listener) {
		payResultListener = listener;
	}

	public static YMLoginListener getLoginListener() {
		return loginListener;
	}

	static void setLoginListener(YMLoginListener listener) {
		loginListener = listener;
	}
}
