// Stand-in for the operator's back end: the six SOAP ports and the REST service, in memory (see README).
package ims.vi;

import ims.vi.common.service.client.CashPointTopUpPlan;
import ims.vi.common.service.client.GetCashPointBalanceRequest;
import ims.vi.common.service.client.GetCashPointBalanceResponse;
import ims.vi.common.service.client.GetCashPointTopUpPlanRequest;
import ims.vi.common.service.client.GetCashPointTopUpPlanResponse;
import ims.vi.common.service.client.RegisterAdultContentRequest;
import ims.vi.common.service.client.RegisterAdultContentResponse;
import ims.vi.common.service.client.RestRequest;
import ims.vi.common.service.client.RestResponse;
import ims.vi.common.service.client.STBINFO;
import ims.vi.common.service.client.TopUpCashPointRequest;
import ims.vi.common.service.client.TopUpCashPointResponse;
import ims.vi.common.service.client.enums.RestServerResponseCode;
import ims.vi.quadplay.CommonProfileService.CommonProfileService;
import ims.vi.quadplay.CommonProfileService.Profile;
import ims.vi.quadplay.MovieHouseCheckoutService.FSA;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieCheckoutMessage;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHouseCheckoutService;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHousePlayListMessage;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHousePriceMessage;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHousePriceMessageWithCashPoint;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHouseSdxMessage;
import ims.vi.quadplay.SubscriptionService.ActionResult;
import ims.vi.quadplay.SubscriptionService.ChannelAvailablePlans;
import ims.vi.quadplay.SubscriptionService.SubscriptionService;
import ims.vi.quadplay.SubscriptionService.VodCheckLibSubResult;
import ims.vi.quadplay.UIMessageService.UIMessageService;
import ims.vi.quadplay.VodCheckoutService.CheckoutMessage;
import ims.vi.quadplay.VodCheckoutService.SuccessFailMessage;
import ims.vi.quadplay.VodCheckoutService.VodCheckoutService;
import ims.vi.quadplay.VodService.ResponseCode;
import ims.vi.quadplay.VodService.VodProductMessage;
import ims.vi.quadplay.VodService.VodService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInBackEnd implements CommonProfileService, MovieHouseCheckoutService, SubscriptionService,
		UIMessageService, VodCheckoutService, VodService {

	public static final StandInBackEnd INSTANCE = new StandInBackEnd();

	static final String SUCCESS = "SUCCESS";
	static final String UNPAID = "UNPAID";
	static final String NOT_FOUND = "NOT_FOUND";
	static final String INVALID_INPUT = "INVALID_INPUT";

	// Data: set-top box id to SID, FSAs, product to library, top-up plans, "key/language" to UI message.
	private final Map<String, String> boxes = new HashMap<String, String>();
	private final Set<String> fsas = new HashSet<String>(Arrays.asList("1001", "1002"));
	private final Map<String, String> products = new HashMap<String, String>();
	private final List<CashPointTopUpPlan> plans = Arrays.asList(new CashPointTopUpPlan("CP100"),
			new CashPointTopUpPlan("CP300"));
	private final Map<String, String> messages = new HashMap<String, String>();

	// State: boxes admitted to adult content, FSAs that subscribed, "fsa/product" pairs bought.
	private final Set<String> admitted = Collections.synchronizedSet(new HashSet<String>());
	private final Set<String> subscribed = Collections.synchronizedSet(new HashSet<String>());
	private final Set<String> bought = Collections.synchronizedSet(new HashSet<String>());

	/** Billing stand-in: purchases answer unpaid unless a test sets this. */
	public volatile boolean paid = false;

	private StandInBackEnd() {
		boxes.put("STB001", "SID001");
		boxes.put("STB002", "SID002");
		products.put("MOV001", "LIB01");
		products.put("MOV002", "LIB01");
		messages.put("QPA/en", "Your account cannot be reached now. Please try again later.");
		messages.put("VODCHECKOUT/en", "This programme cannot be played now.");
		messages.put("MOVIEHOUSE/en", "This movie cannot be rented now.");
		messages.put("CPBALANCE/en", "Your cash point balance cannot be shown now.");
		messages.put("TOPUPPLAN/en", "No top-up plan can be shown now.");
		messages.put("TOPUPCP/en", "Your cash points cannot be topped up now.");
	}

	private boolean box(String stbId, String stbSid) {
		return stbSid != null && stbSid.equals(boxes.get(stbId));
	}

	private boolean known(String fsa, String productId) {
		return fsas.contains(fsa) && products.containsKey(productId);
	}

	private boolean offer(String offerCode) {
		for (CashPointTopUpPlan plan : plans)
			if (plan.getOfferCode().equals(offerCode))
				return true;
		return false;
	}

	private String purchase(String fsa, String stbid, String stbSid, String productId) {
		if (!box(stbid, stbSid) || !known(fsa, productId))
			return INVALID_INPUT;
		if (!paid)
			return UNPAID;
		bought.add(fsa + "/" + productId);
		return SUCCESS;
	}

	/* CommonProfileService */

	public Profile getProfileByStbInfoWS(String stbid, String stbSid)
			throws ims.vi.quadplay.CommonProfileService.APIWebServiceException_Exception {
		if (!box(stbid, stbSid))
			throw new ims.vi.quadplay.CommonProfileService.APIWebServiceException_Exception(INVALID_INPUT);
		return new Profile();
	}

	public boolean isAdultAdmissionAllowedWS(ims.vi.quadplay.CommonProfileService.STBINFO stb)
			throws ims.vi.quadplay.CommonProfileService.APIWebServiceException_Exception {
		if (!box(stb.getStbid(), stb.getStbsid()))
			throw new ims.vi.quadplay.CommonProfileService.APIWebServiceException_Exception(INVALID_INPUT);
		return admitted.contains(stb.getStbid());
	}

	/* MovieHouseCheckoutService */

	public MovieHousePriceMessage getMovieHouseProductPrice(String callerReferenceNo, FSA fsa, String productId) {
		return new MovieHousePriceMessage(known(fsa.getFsa(), productId) ? SUCCESS : INVALID_INPUT);
	}

	public MovieHousePriceMessageWithCashPoint getMovieHouseProductPriceWithCashPoint(String callerReferenceNo,
			FSA fsa, String productId) {
		return new MovieHousePriceMessageWithCashPoint(known(fsa.getFsa(), productId) ? SUCCESS : INVALID_INPUT);
	}

	public MovieCheckoutMessage getVodUrl(String callerReferenceNo, FSA fsa, String stbid, String stbSid,
			String productId, String serviceActionCode, String channelID, String resumeTimecode, Boolean isResume,
			Boolean isCatchUp, Boolean monitorPurchase, String locale) {
		return new MovieCheckoutMessage(purchase(fsa.getFsa(), stbid, stbSid, productId));
	}

	public MovieCheckoutMessage getVodUrlWithCashPoint(String callerReferenceNo, FSA fsa, String stbid, String stbSid,
			String productId, String serviceActionCode, String channelID, String resumeTimecode, Boolean isResume,
			Boolean isCatchUp, Boolean monitorPurchase, String locale, String offerCode, String cashpointBalance) {
		if (!offer(offerCode))
			return new MovieCheckoutMessage(INVALID_INPUT);
		return new MovieCheckoutMessage(purchase(fsa.getFsa(), stbid, stbSid, productId));
	}

	public MovieHousePlayListMessage getMyCurrentPlayList(String callerReferenceNo, FSA fsa, String productId) {
		return new MovieHousePlayListMessage(known(fsa.getFsa(), productId) ? SUCCESS : INVALID_INPUT);
	}

	public MovieHousePlayListMessage existInMyCurrentPlayList(String callerReferenceNo, FSA fsa, String productId) {
		if (!known(fsa.getFsa(), productId))
			return new MovieHousePlayListMessage(INVALID_INPUT);
		return new MovieHousePlayListMessage(bought.contains(fsa.getFsa() + "/" + productId) ? SUCCESS : NOT_FOUND);
	}

	public MovieHouseSdxMessage freeBandwidth(String callerReferenceNo, String stbid, String stbSid, String channelId,
			Long fsa) {
		boolean valid = box(stbid, stbSid) && fsas.contains(String.valueOf(fsa)) && channelId != null
				&& !channelId.isEmpty();
		return new MovieHouseSdxMessage(valid ? SUCCESS : INVALID_INPUT);
	}

	/* SubscriptionService */

	private void checkSubscriber(ims.vi.quadplay.SubscriptionService.FSA fsa, String stbId, String stbSid)
			throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		if (!box(stbId, stbSid) || !fsas.contains(fsa.getFsa()))
			throw new ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception(INVALID_INPUT);
	}

	public ChannelAvailablePlans getPlanListWS(ims.vi.quadplay.SubscriptionService.FSA fsa, String stbId,
			String stbSid) throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		checkSubscriber(fsa, stbId, stbSid);
		return new ChannelAvailablePlans();
	}

	public ActionResult subscribePlanWS(String stbId, ims.vi.quadplay.SubscriptionService.FSA fsa, String stbSid)
			throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		checkSubscriber(fsa, stbId, stbSid);
		if (!paid)
			return new ActionResult(false);
		subscribed.add(fsa.getFsa());
		return new ActionResult(true);
	}

	public VodCheckLibSubResult isLibrarySubscribedWS(ims.vi.quadplay.SubscriptionService.FSA fsa, String id,
			boolean flag) throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		if (!fsas.contains(fsa.getFsa()) || !products.containsValue(id))
			throw new ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception(INVALID_INPUT);
		return new VodCheckLibSubResult(subscribed.contains(fsa.getFsa()));
	}

	/* UIMessageService */

	public String getUIMessageForChannelVodLibraryByIdWS(String stbId, String stbSid, String key, String langId)
			throws ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception {
		String message = messages.get(key + "/" + langId);
		if (!box(stbId, stbSid) || message == null)
			throw new ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception(INVALID_INPUT);
		return message;
	}

	/* VodCheckoutService */

	public CheckoutMessage getVodUrl(String fsa, String stbid, String stbSid, String productId,
			String serviceActionCode, String channelID, Boolean isResume, String resumeTimecode, String libraryID,
			String protocol) {
		if (!box(stbid, stbSid) || !known(fsa, productId) || !products.containsValue(libraryID))
			return new CheckoutMessage(INVALID_INPUT);
		return new CheckoutMessage(subscribed.contains(fsa) ? SUCCESS : UNPAID);
	}

	public SuccessFailMessage isViewableProduct(String callerReferenceNo, String fsa, String stbid, String productId,
			String serviceActionCode, String channelID, String locale) {
		if (!boxes.containsKey(stbid) || !known(fsa, productId))
			return new SuccessFailMessage(INVALID_INPUT);
		boolean viewable = subscribed.contains(fsa) || bought.contains(fsa + "/" + productId);
		return new SuccessFailMessage(viewable ? SUCCESS : UNPAID);
	}

	/* VodService */

	public VodProductMessage getVodProductDetail(String callerReferenceNo, String productId) {
		return new VodProductMessage(products.containsKey(productId) ? ResponseCode.SUCCESS : ResponseCode.INVALID_INPUT);
	}

	/* REST, through ims.vi.common.service.RestService */

	public RestResponse answer(RestRequest request) {
		if (request instanceof GetCashPointTopUpPlanRequest)
			return withCode(new GetCashPointTopUpPlanResponse(plans), RestServerResponseCode.SUCCESS);
		STBINFO key = request.getKey();
		boolean known = key != null && box(key.getStbId(), key.getStbSid());
		if (request instanceof GetCashPointBalanceRequest)
			return withCode(new GetCashPointBalanceResponse(),
					known ? RestServerResponseCode.SUCCESS : RestServerResponseCode.INVALID_INPUT);
		if (request instanceof RegisterAdultContentRequest) {
			RegisterAdultContentRequest register = (RegisterAdultContentRequest) request;
			String passportNo = register.getPassportNo();
			if (!known || passportNo == null || passportNo.isEmpty() || !register.isAgreeTerm())
				return withCode(new RegisterAdultContentResponse(), RestServerResponseCode.INVALID_INPUT);
			admitted.add(key.getStbId());
			return withCode(new RegisterAdultContentResponse(), RestServerResponseCode.SUCCESS);
		}
		CashPointTopUpPlan plan = ((TopUpCashPointRequest) request).getCashPointTopUpPlan();
		if (!known || plan == null || !offer(plan.getOfferCode()))
			return withCode(new TopUpCashPointResponse(), RestServerResponseCode.INVALID_INPUT);
		return withCode(new TopUpCashPointResponse(),
				paid ? RestServerResponseCode.SUCCESS : RestServerResponseCode.UNPAID);
	}

	private static <T extends RestResponse> T withCode(T response, RestServerResponseCode code) {
		response.setResponseCode(code);
		return response;
	}
}
