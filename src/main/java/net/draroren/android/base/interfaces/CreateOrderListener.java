/*
 * Receives an order reply: the order id and the extra data, both null on failure, plus the raw
 * reply or the error text.
 */
package net.draroren.android.base.interfaces;

public interface CreateOrderListener {
	void onCreateOrder(String cpOrderId, String extData, String result);
}
