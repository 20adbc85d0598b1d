// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

import java.util.List;

public class GetCashPointTopUpPlanResponse extends RestResponse {

	private List<CashPointTopUpPlan> topUpPlans;

	public GetCashPointTopUpPlanResponse() {
	}

	public GetCashPointTopUpPlanResponse(List<CashPointTopUpPlan> topUpPlans) {
		this.topUpPlans = topUpPlans;
	}

	public List<CashPointTopUpPlan> getTopUpPlans() {
		return topUpPlans;
	}
}
