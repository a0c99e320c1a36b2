/*
 * Behaves exactly like PayCreateOrderCallback, but gives charges their own type; their replies
 * also reach manager.onCreateOrder.
 */
package net.draroren.android;

import android.app.Activity;

/** A charge's order reply goes to the manager just as a pay's does. */
class ChargeCreateOrderCallback extends PayCreateOrderCallback {
	ChargeCreateOrderCallback(YMGameSDKManager manager, Activity activity, Object payload) {
		super(manager, activity, payload);
	}
}
