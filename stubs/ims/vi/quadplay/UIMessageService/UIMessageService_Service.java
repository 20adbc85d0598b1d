// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.UIMessageService;

import ims.vi.StandInBackEnd;

public class UIMessageService_Service {

	public UIMessageService getUIMessageServicePort() {
		return StandInBackEnd.INSTANCE;
	}
}
