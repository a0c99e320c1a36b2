/*
 * Keeps the activity and the payment object with an order request, so that when the reply comes
 * YMGameSDKManager.onCreateOrder receives them together with the order id, the extra data and the
 * raw reply.
 */
package net.draroren.android;

import android.app.Activity;

import net.draroren.android.base.interfaces.CreateOrderListener;

class PayCreateOrderCallback implements CreateOrderListener {
	final YMGameSDKManager manager;
	final Activity activity;
	final Object payload;

	PayCreateOrderCallback(YMGameSDKManager manager, Activity activity, Object payload) {
		this.manager = manager;
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void onCreateOrder(String cpOrderId, String extData, String result) {
		// The payload is passed through untouched as the order object argument.
		manager.onCreateOrder(activity, payload, cpOrderId, extData, result);
	}
}
