// Stand-in for the operator's SOAP port interface, implemented in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.MovieHouseCheckoutService;

public interface MovieHouseCheckoutService {

	MovieHousePriceMessage getMovieHouseProductPrice(String callerReferenceNo, FSA fsa, String productId);

	MovieHousePriceMessageWithCashPoint getMovieHouseProductPriceWithCashPoint(String callerReferenceNo, FSA fsa,
			String productId);

	MovieCheckoutMessage getVodUrl(String callerReferenceNo, FSA fsa, String stbid, String stbSid, String productId,
			String serviceActionCode, String channelID, String resumeTimecode, Boolean isResume, Boolean isCatchUp,
			Boolean monitorPurchase, String locale);

	MovieCheckoutMessage getVodUrlWithCashPoint(String callerReferenceNo, FSA fsa, String stbid, String stbSid,
			String productId, String serviceActionCode, String channelID, String resumeTimecode, Boolean isResume,
			Boolean isCatchUp, Boolean monitorPurchase, String locale, String offerCode, String cashpointBalance);

	MovieHousePlayListMessage getMyCurrentPlayList(String callerReferenceNo, FSA fsa, String productId);

	MovieHousePlayListMessage existInMyCurrentPlayList(String callerReferenceNo, FSA fsa, String productId);

	MovieHouseSdxMessage freeBandwidth(String callerReferenceNo, String stbid, String stbSid, String channelId,
			Long fsa);
}
