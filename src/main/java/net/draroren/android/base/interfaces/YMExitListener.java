/*
 * Callback handed to BaseSDKManager.exit implementations; it receives an exit type as an int.
 */
package net.draroren.android.base.interfaces;

public interface YMExitListener {
	void onHas3rdExiterProvide(int exitType);
}
