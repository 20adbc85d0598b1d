// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

public class CashPointTopUpPlan {

	private final String offerCode;

	public CashPointTopUpPlan(String offerCode) {
		this.offerCode = offerCode;
	}

	public String getOfferCode() {
		return offerCode;
	}
}
