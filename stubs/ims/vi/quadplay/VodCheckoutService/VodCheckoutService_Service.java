// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.VodCheckoutService;

import ims.vi.StandInBackEnd;

public class VodCheckoutService_Service {

	public VodCheckoutService getVodCheckoutServicePort() {
		return StandInBackEnd.INSTANCE;
	}
}
