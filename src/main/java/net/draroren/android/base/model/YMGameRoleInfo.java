/*
 * Immutable description of the role behind a payment or a charge. Level and balance are kept as
 * strings, in the same form that ApiClient.createOrder sends them. roleCTime is the only numeric
 * field, and no code shown reads it.
 */
package net.draroren.android.base.model;

public class YMGameRoleInfo {
	private String svrid;
	private String svrName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String balance;
	private long roleCTime;

	public YMGameRoleInfo(String svrid, String svrName, String roleId, String roleName, String roleLevel, String balance, long roleCTime) {
		this.svrid = svrid;
		this.svrName = svrName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.balance = balance;
		this.roleCTime = roleCTime;
	}

	public String getSvrid() {
		return svrid;
	}

	public String getSvrName() {
		return svrName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getBalance() {
		return balance;
	}

	public long getRoleCTime() {
		return roleCTime;
	}
}
