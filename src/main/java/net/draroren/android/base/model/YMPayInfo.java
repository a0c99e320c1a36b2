/*
 * Immutable description of a payment with a fixed total, made for one role, with callback info and
 * a description.
 */
package net.draroren.android.base.model;

public class YMPayInfo {
	private YMGameRoleInfo ymGameRoleInfo;
	/**
	 * Unlike ProductInfo's amount, which is in yuan, this total is in fen, so 6 yuan is 600.
	 */
	private int total;
	private String callBackInfo;
	private String desc;

	/** total is in fen (1/100 yuan). */
	public YMPayInfo(YMGameRoleInfo ymGameRoleInfo, int total, String callBackInfo, String desc) {
		this.ymGameRoleInfo = ymGameRoleInfo;
		this.total = total;
		this.callBackInfo = callBackInfo;
		this.desc = desc;
	}

	public YMGameRoleInfo getYMGameRoleInfo() {
		return ymGameRoleInfo;
	}

	public int getTotal() {
		return total;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public String getDesc() {
		return desc;
	}
}
