// Stand-in for the operator's SOAP port interface, implemented in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.UIMessageService;

public interface UIMessageService {

	String getUIMessageForChannelVodLibraryByIdWS(String stbId, String stbSid, String key, String langId)
			throws APIWebServiceException_Exception;
}
