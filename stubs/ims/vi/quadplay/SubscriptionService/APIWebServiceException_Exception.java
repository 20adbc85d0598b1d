// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.SubscriptionService;

public class APIWebServiceException_Exception extends Exception {

	public APIWebServiceException_Exception(String message) {
		super(message);
	}
}
