/*
 * Result of an initialisation step, with one method for success and one for failure.
 */
package com.veltevio.jni.usersystem.implement;

public interface InitCallback {
	void onSuccess();

	void onFailed();
}
