/*
 * Immutable description of a charge: the role, the unit price, a default count, callback info and
 * a description.
 */
package net.draroren.android.base.model;

public class YMChargeInfo {
	private YMGameRoleInfo ymGameRoleInfo;
	/**
	 * Price and count are stored separately; nothing here multiplies them into a total.
	 */
	private int unitPrice;
	private int defaultCount;
	/**
	 * Carried exactly as given; this class neither checks nor changes it.
	 */
	private String callBackInfo;
	private String desc;

	public YMChargeInfo(YMGameRoleInfo ymGameRoleInfo, int unitPrice, int defaultCount, String callBackInfo, String desc) {
		this.ymGameRoleInfo = ymGameRoleInfo;
		this.unitPrice = unitPrice;
		this.defaultCount = defaultCount;
		this.callBackInfo = callBackInfo;
		this.desc = desc;
	}

	public YMGameRoleInfo getYMGameRoleInfo() {
		return ymGameRoleInfo;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public int getDefaultCount() {
		return defaultCount;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public String getDesc() {
		return desc;
	}
}
