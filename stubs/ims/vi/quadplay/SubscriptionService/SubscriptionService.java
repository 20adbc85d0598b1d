// Stand-in for the operator's SOAP port interface, implemented in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.SubscriptionService;

public interface SubscriptionService {

	ChannelAvailablePlans getPlanListWS(FSA fsa, String stbId, String stbSid) throws APIWebServiceException_Exception;

	ActionResult subscribePlanWS(String stbId, FSA fsa, String stbSid) throws APIWebServiceException_Exception;

	VodCheckLibSubResult isLibrarySubscribedWS(FSA fsa, String id, boolean flag)
			throws APIWebServiceException_Exception;
}
