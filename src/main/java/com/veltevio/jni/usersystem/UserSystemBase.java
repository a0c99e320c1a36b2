/*
 * Abstract contract between the native game and one user-system implementation. Login, logout,
 * user center, pay types, agent and purchase are left to the subclass, while opening an update
 * address and logging extra calls have defaults. UserSystemManager sets mActivity and isDebugMode
 * before it calls initSDK, so a subclass can rely on both from initSDK onward.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** What the game's native side asks of a user system; UserSystemManager holds the one in use. */
public abstract class UserSystemBase {
	private static final String BASE_TAG = "UserSystem";
	public Activity mActivity;
	public boolean isDebugMode = false;

	public void LogD(String msg) {
		Log.d(BASE_TAG, msg);
	}

	public abstract void initSDK();

	public abstract void login();

	public abstract void logout();

	public abstract boolean hasUserCenter();

	public abstract void openUserCenter();

	public abstract UserSystemConfig.USPayType[] getSupportPayType();

	public abstract String getAgent();

	public abstract void purchase(ProductInfo product, UserSystemConfig.USPayType paytype);

	/** Opens the new version's address. */
	public void update(String newVersionUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newVersionUrl));
		mActivity.startActivity(intent);
	}

	/**
	 * This default only logs the id and the params; the test's actions 444, 448 and 30001 take
	 * effect, so UserSystem overrides this.
	 */
	public void extraAPI(int extraActionID, String params) {
		LogD("extraAPI " + extraActionID + " " + params);
	}
}
