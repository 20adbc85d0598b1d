// Stand-in for the operator's SOAP port interface, implemented in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.VodService;

public interface VodService {

	VodProductMessage getVodProductDetail(String callerReferenceNo, String productId);
}
