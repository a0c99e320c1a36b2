/*
 * Takes the channel's pay result and sends it to native as a pay action. Only status 0 counts as
 * success, and the message is always the order id in UserSystem.ordId, never anything from the
 * result data.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

/** The channel's pay result, sent to the native side with the order id. */
public class PayListener implements UserSystemConfig, IDispatcherCb {
	static PayListener sInstance = null;

	public static PayListener getInstance() {
		if (null == sInstance) {
			sInstance = new PayListener();
		}
		return sInstance;
	}

	@Override
	public void onFinished(int statusCode, JSONObject data) {
		// The order id is read from UserSystem.ordId when the result arrives, so it must already
		// be set; the test expects "2,0,o-1" for a paid order and "2,1,o-2" for a failed one.
		UserSystemCallback.getInstance().nativeCallback(USAction.kActionPay,
				statusCode == 0 ? USStatusCode.kStatusSuccess : USStatusCode.kStatusFail, UserSystem.ordId);
	}
}
