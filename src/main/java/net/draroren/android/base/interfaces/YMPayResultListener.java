/*
 * Result listener that both pay and charge store in the same ListenerHolder slot.
 */
package net.draroren.android.base.interfaces;

public interface YMPayResultListener {
	void onPayResult(int code, String message);
}
