/*
 * Static logging helpers that add "ymsdk" before the tag and the calling class's simple name
 * before the message.
 */
package net.draroren.android.base.log;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "ymsdk";

	public static void logInfo(String tag, Class<?> clazz, String message) {
		// The tag is appended to the prefix, so "" logs as plain "ymsdk" and "-net" logs as
		// "ymsdk-net".
		Log.i(TAG + tag, clazz.getSimpleName() + ": " + message);
	}

	public static void logError(String tag, Class<?> clazz, String message) {
		Log.e(TAG + tag, clazz.getSimpleName() + ": " + message);
	}

	public static void logException(String tag, Class<?> clazz, Throwable throwable) {
		Log.e(TAG + tag, clazz.getSimpleName(), throwable);
	}
}
