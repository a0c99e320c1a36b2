/* Stand-in for the UC channel SDK's paid order (see cn.uc.gamesdk.UCGameSdk). */
package cn.uc.gamesdk.open;

public class OrderInfo {
	private final String orderId;

	public OrderInfo(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
}
