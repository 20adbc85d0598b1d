// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.SubscriptionService;

import ims.vi.StandInBackEnd;

public class SubscriptionService_Service {

	public SubscriptionService getSubscriptionServicePort() {
		return StandInBackEnd.INSTANCE;
	}
}
