// Stand-in for the operator's SOAP port interface, implemented in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.VodCheckoutService;

public interface VodCheckoutService {

	CheckoutMessage getVodUrl(String fsa, String stbid, String stbSid, String productId, String serviceActionCode,
			String channelID, Boolean isResume, String resumeTimecode, String libraryID, String protocol);

	SuccessFailMessage isViewableProduct(String callerReferenceNo, String fsa, String stbid, String productId,
			String serviceActionCode, String channelID, String locale);
}
