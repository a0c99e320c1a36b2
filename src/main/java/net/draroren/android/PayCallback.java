/*
 * Turns an SDK payment status from the manager's YMPayInfo path into one result for the game's pay
 * result listener. Status 0 gives code 2 with the SDK order id, -500 gives code 1 with a cancel
 * message, and any other status gives code 1 with the status number.
 */
package net.draroren.android;

import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCCallbackListener;

import net.draroren.android.base.core.ListenerHolder;
import net.draroren.android.base.log.LogUtil;

class PayCallback implements UCCallbackListener {
	final YMGameSDKManager manager;
	
	PayCallback(YMGameSDKManager manager) {
		this.manager = manager;
	}
	
	public void onPayStatus(int statuscode, OrderInfo orderInfo) {
		LogUtil.logInfo("", YMGameSDKManager.class, "status : " + statuscode);
		switch (statuscode) {
			case -500:
				// The manager sets payPending before calling pay, and the first status clears it,
				// so any later status is only logged.
				if (this.manager.payPending) {
					this.manager.payPending = false;
					ListenerHolder.getPayResultListener().onPayResult(1, "PAY_CANCEL");
				}
				break;
			case 0:
				if (this.manager.payPending) {
					this.manager.payPending = false;
					ListenerHolder.getPayResultListener().onPayResult(2, orderInfo.getOrderId());
				}
				break;
			default:
				if (this.manager.payPending) {
					this.manager.payPending = false;
					ListenerHolder.getPayResultListener().onPayResult(1, "Status : " + statuscode);
				}
				break;
		}
	}
	
	@Override
	public void callback(int code, Object data) {
		this.onPayStatus(code, (OrderInfo) data);
	}
}
