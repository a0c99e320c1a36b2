/*
 * Enums shared by the user system; implementing the interface lets classes such as PayListener
 * name them unqualified.
 */
package com.veltevio.jni.usersystem;

public interface UserSystemConfig {
	/** What a native callback reports; its ordinal is what the native side gets. */
	enum USAction {
		kActionLogin, kActionLogout, kActionPay
	}

	/**
	 * Its ordinal goes to native: success is 0 and fail is 1.
	 */
	enum USStatusCode {
		kStatusSuccess, kStatusFail
	}

	enum USPayType {
		kPayTypeDefault
	}
}
