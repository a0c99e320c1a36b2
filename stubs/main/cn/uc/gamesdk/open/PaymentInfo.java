/* Stand-in for the UC channel SDK's payment request (see cn.uc.gamesdk.UCGameSdk). */
package cn.uc.gamesdk.open;

public class PaymentInfo {
	public String customInfo;
	public String roleId;
	public String roleName;
	public String grade;
	public float amount;
	public String transactionNumCP;
	public boolean allowContinuousPay = true;
	public int serverId;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
