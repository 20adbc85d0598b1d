// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.VodService;

import ims.vi.StandInBackEnd;

public class VodService_Service {

	public VodService getVodServicePort() {
		return StandInBackEnd.INSTANCE;
	}
}
