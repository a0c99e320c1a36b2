/*
 * Reads telephony, build and settings values through independent static calls. The identifier
 * getters catch every Throwable, because the platform throws SecurityException when a permission
 * is absent, and they fold null and Build.UNKNOWN into "". The description getters join Build
 * fields with no separator.
 */
package net.zenbeno.sdk.common.util.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Identifiers and descriptions of the device; an identifier that can't be read is "". */
public class DeviceInfo {
	private static TelephonyManager telephony(Context ctx) {
		return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		// Build.UNKNOWN is the platform's placeholder for a value it cannot report, so it is
		// treated like null.
		return value == null || Build.UNKNOWN.equals(value) ? "" : value;
	}

	public static String getImei(Context ctx) {
		try {
			return orEmpty(telephony(ctx).getDeviceId());
		} catch (Throwable t) {
			return "";
		}
	}

	public static String getImsi(Context ctx) {
		try {
			return orEmpty(telephony(ctx).getSubscriberId());
		} catch (Throwable t) {
			return "";
		}
	}

	public static String getSerialNumber(Context ctx) {
		try {
			// From API level 26 the serial comes from Build.getSerial(), which needs a permission;
			// older levels read the Build.SERIAL field.
			return orEmpty(Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL);
		} catch (Throwable t) {
			return "";
		}
	}

	public static String getAlternateId(Context ctx) {
		// This call is not wrapped in try, so a failure here reaches the caller instead of turning
		// into "".
		return orEmpty(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static String getHardwareInfo() {
		// The fields run together without separators, so the result cannot be split back into its
		// parts.
		return Build.MANUFACTURER + Build.MODEL + Build.HARDWARE + Build.BOARD;
	}

	public static String getBuildInfo() {
		return Build.FINGERPRINT + Build.ID;
	}

	public static String getOsInfo() {
		// The API level is appended as decimal digits directly after the release string.
		return Build.VERSION.RELEASE + Build.VERSION.SDK_INT;
	}
}
