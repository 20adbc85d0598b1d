// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.CommonProfileService;

import ims.vi.StandInBackEnd;

public class CommonProfileService_Service {

	public CommonProfileService getCommonProfileServicePort() {
		return StandInBackEnd.INSTANCE;
	}
}
