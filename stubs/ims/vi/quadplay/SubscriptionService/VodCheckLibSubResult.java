// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.SubscriptionService;

public class VodCheckLibSubResult {

	private final boolean subscribed;

	public VodCheckLibSubResult(boolean subscribed) {
		this.subscribed = subscribed;
	}

	public boolean isSubscribed() {
		return subscribed;
	}
}
