/*
 * Reads the activity's current orientation from its resource configuration.
 */
package net.draroren.android.base.util;

import android.app.Activity;

public class ScreenUtil {
	/** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
	public static int getOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation;
	}
}
