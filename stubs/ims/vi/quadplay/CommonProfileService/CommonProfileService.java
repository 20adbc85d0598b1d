// Stand-in for the operator's SOAP port interface, implemented in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.CommonProfileService;

public interface CommonProfileService {

	Profile getProfileByStbInfoWS(String stbid, String stbSid) throws APIWebServiceException_Exception;

	boolean isAdultAdmissionAllowedWS(STBINFO stb) throws APIWebServiceException_Exception;
}
