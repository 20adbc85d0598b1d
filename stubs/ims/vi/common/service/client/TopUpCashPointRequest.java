// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

public class TopUpCashPointRequest extends RestRequest {

	private CashPointTopUpPlan cashPointTopUpPlan;
	private String cashPointBalance;

	public CashPointTopUpPlan getCashPointTopUpPlan() {
		return cashPointTopUpPlan;
	}

	public void setCashPointTopUpPlan(CashPointTopUpPlan cashPointTopUpPlan) {
		this.cashPointTopUpPlan = cashPointTopUpPlan;
	}

	public void setCashPointBalance(String cashPointBalance) {
		this.cashPointBalance = cashPointBalance;
	}
}
