/*
 * Lazily made singleton for debug output: long toasts on the activity held by UserSystemManager,
 * and step markers written to the log.
 */
package com.veltevio.jni.usersystem.implement;

import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.usersystem.UserSystemManager;

public class LogConfig {
	static LogConfig sInstance = null;

	public static LogConfig getInstance() {
		if (null == sInstance) {
			sInstance = new LogConfig();
		}
		return sInstance;
	}

	public void ShowMessage(String message) {
		// The toast uses UserSystemManager's activity, so UserSystemManager.init must already have
		// run.
		Toast.makeText(UserSystemManager.getActivity(), message, Toast.LENGTH_LONG).show();
	}

	public void ReportStep(String step) {
		Log.i("cocos2d-x debug(java)", "step " + step);
	}
}
