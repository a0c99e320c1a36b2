/*
 * Debug logging that keeps the caller's tag as given and puts the class's simple name before the
 * message.
 */
package net.draroren.android.base.log;

import android.util.Log;

public class Logger {
	public static void log(String tag, Class<?> clazz, String message) {
		Log.d(tag, clazz.getSimpleName() + ": " + message);
	}
}
