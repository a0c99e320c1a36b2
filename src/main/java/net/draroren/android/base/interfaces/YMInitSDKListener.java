/*
 * Callback that BaseSDKManager.initYmFxSDK calls right after storing the app ids.
 */
package net.draroren.android.base.interfaces;

public interface YMInitSDKListener {
	void onInitSuccess();
}
