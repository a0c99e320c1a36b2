/*
 * Stand-in for the game's native side: a Robolectric shadow of UserSystemCallback's JNI method
 * that records each callback as "action,status,message" (the enums' ordinals).
 */
package com.veltevio.jni.usersystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UserSystemCallback.class)
public class ShadowUserSystemCallback {
	public static final List<String> received = new CopyOnWriteArrayList<String>();

	/**
	 * Under Robolectric this body runs in place of UserSystemCallback's method, so each call is
	 * only recorded here and goes no further.
	 */
	@Implementation
	protected static void nativeUserSystemCallback(int action, int code, String msg) {
		received.add(action + "," + code + "," + msg);
	}
}
