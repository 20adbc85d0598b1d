/*
 * Wraps a set of SOAP services and a REST client for one set-top box platform so callers get one
 * plain method per remote operation. Each SOAP method builds a new generated service and port on
 * every call, forwards its arguments, and logs the call at start and end. Each REST method builds
 * a request with a fixed caller ID and version and sends it with RestService.sendRequest. Many
 * calls add a caller reference number made from REF_STRING and the current millisecond. The only
 * state the methods share is the static API_MAPPING table, which getUIMessage reads, and the
 * logger.
 */
package com.obmemex.hkt.nowtv.quadplay;

import ims.vi.common.service.RestService;
import ims.vi.common.service.client.CashPointTopUpPlan;
import ims.vi.common.service.client.GetCashPointBalanceRequest;
import ims.vi.common.service.client.GetCashPointBalanceResponse;
import ims.vi.common.service.client.GetCashPointTopUpPlanRequest;
import ims.vi.common.service.client.GetCashPointTopUpPlanResponse;
import ims.vi.common.service.client.RegisterAdultContentRequest;
import ims.vi.common.service.client.RegisterAdultContentResponse;
import ims.vi.common.service.client.STBINFO;
import ims.vi.common.service.client.TopUpCashPointRequest;
import ims.vi.common.service.client.TopUpCashPointResponse;
import ims.vi.common.service.client.enums.RestServerResponseCode;
import ims.vi.quadplay.CommonProfileService.APIWebServiceException_Exception;
import ims.vi.quadplay.CommonProfileService.CommonProfileService;
import ims.vi.quadplay.CommonProfileService.CommonProfileService_Service;
import ims.vi.quadplay.CommonProfileService.Profile;
import ims.vi.quadplay.MovieHouseCheckoutService.FSA;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieCheckoutMessage;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHouseCheckoutService;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHouseCheckoutService_Service;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHousePlayListMessage;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHousePriceMessage;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHousePriceMessageWithCashPoint;
import ims.vi.quadplay.MovieHouseCheckoutService.MovieHouseSdxMessage;
import ims.vi.quadplay.SubscriptionService.ActionResult;
import ims.vi.quadplay.SubscriptionService.ChannelAvailablePlans;
import ims.vi.quadplay.SubscriptionService.SubscriptionService;
import ims.vi.quadplay.SubscriptionService.SubscriptionService_Service;
import ims.vi.quadplay.SubscriptionService.VodCheckLibSubResult;
import ims.vi.quadplay.UIMessageService.UIMessageService;
import ims.vi.quadplay.UIMessageService.UIMessageService_Service;
import ims.vi.quadplay.VodCheckoutService.CheckoutMessage;
import ims.vi.quadplay.VodCheckoutService.SuccessFailMessage;
import ims.vi.quadplay.VodCheckoutService.VodCheckoutService;
import ims.vi.quadplay.VodCheckoutService.VodCheckoutService_Service;
import ims.vi.quadplay.VodService.VodProductMessage;
import ims.vi.quadplay.VodService.VodService;
import ims.vi.quadplay.VodService.VodService_Service;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Holds no per-instance state, so one instance can serve any number of callers; each call makes
 * its own service port, and errors surface in three ways: swallowed, rethrown, or turned into an
 * INTERNAL_ERROR response.
 */
public class QuadPlayServiceWrapper {

	public final static int TIMEOUT = 10000;
	/**
	 * Prefix of every caller reference number built here; with currentTimeMillis() returning 1234
	 * the reference is "SD1234", and calls made within the same millisecond share that value.
	 */
	public final static String REF_STRING = "SD";
	/**
	 * Set as the caller ID on each REST request built in this class (cash point balance, top-up
	 * plan, top-up and adult registration).
	 */
	public final static String CALLER_ID = "YOUR_CALLER_ID";
	/**
	 * PREPAID and POSTPAID are the only non-empty values getPurchaseType can return.
	 */
	public final static String PREPAID = "PREPAID";
	public final static String POSTPAID = "POSTPAID";
	/**
	 * Shared by all instances; every logged line, stack traces included, goes out at info level.
	 */
	static Logger logger = Logger.getLogger(QuadPlayServiceWrapper.class);

	/**
	 * API name to APT Name Mapping
	 */
	public static Hashtable<String, String> API_MAPPING = new Hashtable<String, String>();

	/**
	 * API_MAPPING is static but is filled only here; every new instance puts the same names into the
	 * one shared table. Any name added for getUIMessage must be put here, or its lookup yields null.
	 */
	public QuadPlayServiceWrapper() {

		// Several method names share one target, e.g. all five movie house calls map to
		// "MOVIEHOUSE"; since put replaces an existing key, building more instances leaves the
		// table at these 18 entries.
		API_MAPPING.put("getProfileByStbInfoWS", "QPA");
		API_MAPPING.put("getSVODUrl", "VODCHECKOUT");
		API_MAPPING.put("getMovieHouseProductPrice", "MOVIEHOUSE");
		API_MAPPING.put("getPPVVodUrl", "MOVIEHOUSE");
		API_MAPPING.put("getMyCurrentPlayList", "MOVIEHOUSE");
		API_MAPPING.put("existInMyCurrentPlayList", "MOVIEHOUSE");
		API_MAPPING.put("freeBandwidth", "MOVIEHOUSE");
		API_MAPPING.put("getPlanList", "QPA");
		API_MAPPING.put("subscribePlan", "QPA");
		API_MAPPING.put("getUIMessageForChannelVodLibraryByIdWS", "QPA");
		API_MAPPING.put("isLibrarySubscribed", "QPA");
		API_MAPPING.put("getVodProductDetail", "QPA");
		API_MAPPING.put("getCashPointBalance", "CPBALANCE");
		API_MAPPING.put("getCashPointTopUpPlan", "TOPUPPLAN");
		API_MAPPING.put("topUpCashPoint", "TOPUPCP");
		API_MAPPING.put("isAdultAdmissionAllowed", "QPA");
		API_MAPPING.put("setAdultAdmissionAllowed", "QPA");
		API_MAPPING.put("isViewableProduct", "QPA");
	}

	/***************************************************************************************************************
	 * CommonProfileService.wsdl
	 **************************************************************************************************************/

	public Profile getProfileByStbInfoWS(String stbid, String stbSid) {
		// Stays null when the profile service throws, so callers must treat null as "lookup
		// failed".
		Profile result = null;
		logger.info("start getProfileByStbInfoWS - [" + stbid + "] [" + stbSid + "]");
		CommonProfileService service = new CommonProfileService_Service().getCommonProfileServicePort();
		try {
			result = service.getProfileByStbInfoWS(stbid, stbSid);

		} catch (APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
		}
		logger.info("end getProfileByStbInfoWS - [" + stbid + "] [" + stbSid + "]");
		return result;
	}

	/***************************************************************************************************************
	 * VodCheckoutService .WSDL
	 **************************************************************************************************************/

	public CheckoutMessage getSVODUrl(String fsa, String stbid, String stbSid, String productId, String serviceActionCode,
			String channelID, Boolean isResume, String resumeTimecode, String libraryID, String protocol) {
		// Unlike the movie house calls, this one builds no caller reference number and passes
		// every argument straight to getVodUrl.
		logger.info("start getSVODUrl - [" + fsa + "] [" + stbid + "] [" + stbSid + "] [" + productId + "] ["
				+ serviceActionCode + "] [" + channelID + "] [" + isResume + "] [" + resumeTimecode + "] [" + libraryID
				+ "] [" + protocol + "]");
		VodCheckoutService_Service vodCheckoutService = new VodCheckoutService_Service();
		VodCheckoutService vodCheckoutServicePort = vodCheckoutService.getVodCheckoutServicePort();
		// The response code is read right after for the end log, so this call relies on the port
		// returning a non-null message.
		CheckoutMessage result = vodCheckoutServicePort.getVodUrl(fsa, stbid, stbSid, productId,
				serviceActionCode, channelID, isResume, resumeTimecode, libraryID, protocol);
		logger.info("end getSVODUrl - [" + result.getResponseCode() + "]  [" + fsa + "] [" + stbid + "] [" + stbSid
				+ "] [" + productId + "] [" + serviceActionCode + "] [" + channelID + "] [" + isResume + "] ["
				+ resumeTimecode + "] [" + libraryID + "] [" + protocol + "]");
		return result;
	}

	/***************************************************************************************************************
	 * MovieHouseCheckoutService.WSDL
	 **************************************************************************************************************/

	/**
	 * 
	 * @param fsa
	 * @param productId
	 * @return MovieHousePriceMessage
	 */

	public MovieHousePriceMessage getMovieHouseProductPrice(String fsa, String productId) {
		// Builds the reference number before the start log so the start and end lines for one call
		// carry the same value.
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start getMovieHouseProductPrice -  [" + callerReferenceNo + "] [" + fsa + "] [" + productId + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		// The movie house port takes the account number wrapped in its own FSA type, not as a
		// plain string.
		FSA fsa1 = new FSA();
		fsa1.setFsa(fsa);
		MovieHousePriceMessage result = servicePort.getMovieHouseProductPrice(callerReferenceNo, fsa1, productId);
		logger.info("end getMovieHouseProductPrice -  [" + callerReferenceNo + "] [" + result.getResponseCode() + "] ["
				+ fsa + "] [" + productId + "]");
		return result;
	}

	/**
	 * 
	 * @param fsa
	 * @param productId
	 * @return MovieHousePriceMessageWithCashPoint
	 */

	public MovieHousePriceMessageWithCashPoint getMovieHouseProductPriceWithCashPoint(String fsa, String productId) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start getMovieHouseProductPrice -  [" + callerReferenceNo + "] [" + fsa + "] [" + productId + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		FSA fsa1 = new FSA();
		fsa1.setFsa(fsa);
		// Same flow as getMovieHouseProductPrice, but asks the port for the price message that
		// includes cash point data.
		MovieHousePriceMessageWithCashPoint result = servicePort.getMovieHouseProductPriceWithCashPoint(callerReferenceNo,
				fsa1, productId);
		logger.info("end getMovieHouseProductPrice -  [" + callerReferenceNo + "] [" + result.getResponseCode() + "] ["
				+ fsa + "] [" + productId + "]");
		return result;
	}

	/**
	 * Produces the pay-per-view playback URL through the movie house port; the caller reference
	 * number and FSA wrapper are built the same way as for the price lookups.
	 */
	public MovieCheckoutMessage getPPVVodUrl(String fsa, String stbid, String stbSid, String productId,
			String serviceActionCode, String channelID, String resumeTimecode, Boolean isResume, Boolean isCatchUp,
			Boolean monitorPurchase, String locale) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start getPPVVodUrl - [" + callerReferenceNo + "] [" + fsa + "] [" + stbid + "] [" + stbSid + "] ["
				+ productId + "] [" + serviceActionCode + "] [" + channelID + "] [" + resumeTimecode + "] [" + isResume
				+ "] [" + isCatchUp + "] [" + monitorPurchase + "] [" + locale + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		FSA fsa1 = new FSA();
		fsa1.setFsa(fsa);
		// The port takes resumeTimecode before isResume, the reverse of the order getSVODUrl uses,
		// so argument order must follow each port's signature.
		MovieCheckoutMessage result = servicePort.getVodUrl(callerReferenceNo, fsa1, stbid, stbSid, productId,
				serviceActionCode, channelID, resumeTimecode, isResume, isCatchUp, monitorPurchase, locale);
		logger.info("end getPPVVodUrl - [" + callerReferenceNo + "] [" + result.getResponseCode() + "] [" + fsa + "] ["
				+ stbid + "] [" + stbSid + "] [" + productId + "] [" + serviceActionCode + "] [" + channelID + "] ["
				+ resumeTimecode + "] [" + isResume + "] [" + isCatchUp + "] [" + monitorPurchase + "] [" + locale
				+ "]");

		return result;
	}

	/**
	 * Cash point variant of getPPVVodUrl; it takes the balance and offer code as extra strings and
	 * sends them to getVodUrlWithCashPoint.
	 */
	public MovieCheckoutMessage getPPVVodWithCashPoint(String fsa, String stbid, String stbSid, String productId,
			String serviceActionCode, String channelID, String resumeTimecode, String cashpointBlance, String offerCode,
			Boolean isResume, Boolean isCatchUp, Boolean monitorPurchase, String locale) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start getPPVVodUrl - [" + callerReferenceNo + "] [" + fsa + "] [" + stbid + "] [" + stbSid + "] ["
				+ productId + "] [" + serviceActionCode + "] [" + channelID + "] [" + resumeTimecode + "] ["
				+ cashpointBlance + "] [" + offerCode + "] [" + isResume + "] [" + isCatchUp + "] [" + monitorPurchase
				+ "] [" + locale + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		FSA fsa1 = new FSA();
		fsa1.setFsa(fsa);
		// The port expects offerCode and then the balance last, after locale, not in this method's
		// parameter order; swapping them would send the balance as the offer code.
		MovieCheckoutMessage result = servicePort.getVodUrlWithCashPoint(callerReferenceNo, fsa1, stbid, stbSid, productId,
				serviceActionCode, channelID, resumeTimecode, isResume, isCatchUp, monitorPurchase, locale, offerCode,
				cashpointBlance);
		logger.info("end getPPVVodUrl - [" + callerReferenceNo + "] [" + result.getResponseCode() + "] [" + fsa + "] ["
				+ stbid + "] [" + stbSid + "] [" + productId + "] [" + serviceActionCode + "] [" + channelID + "] ["
				+ resumeTimecode + "] [" + cashpointBlance + "] [" + offerCode + "] [" + isResume + "] [" + isCatchUp
				+ "] [" + monitorPurchase + "] [" + locale + "]");
		return result;
	}

	/**
	 * 
	 * Get my current playing list
	 * 
	 * @param fsa
	 * @param productId
	 * @return
	 */

	public MovieHousePlayListMessage getMyCurrentPlayList(String fsa, String productId) {
		// Returns the movie house play list message for the account and product; the result's
		// response code is logged before it is returned.
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start getMyCurrentPlayList -  [" + callerReferenceNo + "] [" + fsa + "] [" + productId + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		FSA fsa1 = new FSA();
		fsa1.setFsa(fsa);
		MovieHousePlayListMessage result = servicePort.getMyCurrentPlayList(callerReferenceNo, fsa1, productId);
		logger.info("end getMyCurrentPlayList -  [" + callerReferenceNo + "] [" + result.getResponseCode() + "] [" + fsa
				+ "] [" + productId + "]");
		return result;
	}

	/**
	 * Calls the port's existInMyCurrentPlayList with the same reference, FSA and product inputs as
	 * getMyCurrentPlayList and returns its play list message unchanged.
	 */
	public MovieHousePlayListMessage existInMyCurrentPlayList(String fsa, String productId) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start existInMyCurrentPlayList -  [" + callerReferenceNo + "] [" + fsa + "] [" + productId + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		FSA fsa1 = new FSA();
		fsa1.setFsa(fsa);
		MovieHousePlayListMessage result = servicePort.existInMyCurrentPlayList(callerReferenceNo, fsa1, productId);
		logger.info("end existInMyCurrentPlayList -  [" + callerReferenceNo + "] [" + result.getResponseCode() + "] ["
				+ fsa + "] [" + productId + "]");
		return result;
	}

	/**
	 * Here the account number arrives as a Long and goes to the port unwrapped, unlike the other
	 * movie house calls that build an FSA object.
	 */
	public MovieHouseSdxMessage freeBandwidth(String stbid, String stbSid, String channelId, Long fsa) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start freeBandwidth -  [" + callerReferenceNo + "] [" + stbid + "] [" + stbSid + "] [" + channelId
				+ "]  [" + fsa + "]");
		MovieHouseCheckoutService_Service service = new MovieHouseCheckoutService_Service();
		MovieHouseCheckoutService servicePort = service.getMovieHouseCheckoutServicePort();
		MovieHouseSdxMessage result = servicePort.freeBandwidth(callerReferenceNo, stbid, stbSid, channelId, fsa);
		logger.info("end freeBandwidth -  [" + callerReferenceNo + "] [" + result.getResponseCode() + "] [" + stbid
				+ "] [" + stbSid + "] [" + channelId + "]  [" + fsa + "]");
		return result;
	}

	/***************************************************************************************************************
	 * SubscriptionService .WSDL
	 **************************************************************************************************************/

	public ChannelAvailablePlans getPlanList(String fsa, String stbId, String stbSid)
			throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		// The subscription port uses its own FSA type, which is why the fully qualified class name
		// is needed beside the movie house FSA import.
		logger.info("start getPlanList -  [" + fsa + "] [" + stbId + "] [" + stbSid + "]");
		SubscriptionService_Service service = new SubscriptionService_Service();
		SubscriptionService servicePort = service.getSubscriptionServicePort();
		ims.vi.quadplay.SubscriptionService.FSA fsa1 = new ims.vi.quadplay.SubscriptionService.FSA();
		fsa1.setFsa(fsa);
		ChannelAvailablePlans result = null;
		try {
			result = servicePort.getPlanListWS(fsa1, stbId, stbSid);
			logger.info("end getPlanList - [" + fsa + "] [" + stbId + "] [" + stbSid + "]");
		} catch (ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
			throw e;

		}
		return result;
	}

	/**
	 * Starts a plan subscription and returns the port's ActionResult; failures are logged and
	 * rethrown like getPlanList.
	 */
	public ActionResult subscribePlan(String fsa, String stbId, String stbSid)
			throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		logger.info("start subscribePlan -  [" + fsa + "] [" + stbId + "] [" + stbSid + "]");
		SubscriptionService_Service service = new SubscriptionService_Service();
		SubscriptionService servicePort = service.getSubscriptionServicePort();
		ims.vi.quadplay.SubscriptionService.FSA fsa1 = new ims.vi.quadplay.SubscriptionService.FSA();
		fsa1.setFsa(fsa);
		ActionResult result = null;
		try {

			// This port takes stbId before the FSA, unlike getPlanListWS, which takes the FSA
			// first.
			result = servicePort.subscribePlanWS(stbId, fsa1, stbSid);
			// isActionSucceed() is read for the log, so a null result from the port would fail
			// here rather than reach the caller.
			logger.info("end subscribePlan - [" + result.isActionSucceed() + "] [" + fsa + "] [" + stbId + "] ["
					+ stbSid + "]");
		} catch (ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
			throw e;
		}
		return result;
	}

	/***************************************************************************************************************
	 * UIMessageService .WSDL
	 **************************************************************************************************************/

	public String getUIMessage(String key, String stbId, String stbSid, String langId)
			throws ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception {
		// Translates a method name into the service key before asking for the message, e.g. key
		// "getPlanList" becomes "QPA" and "topUpCashPoint" becomes "TOPUPCP".
		logger.info("start getUIMessage -  [" + key + "] [" + stbId + "] [" + stbSid + "] [" + langId + "]");
		String result = "";
		try {
			// The nested call already logs and rethrows, so a failure here is logged twice before
			// reaching the caller.
			result = getUIMessageForChannelVodLibraryByIdWS(stbId, stbSid, API_MAPPING.get(key), langId);
			logger.info("end getUIMessage -  [" + key + "] [" + stbId + "] [" + stbSid + "] [" + langId + "]");
		} catch (ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
			throw e;

		}
		return result;
	}

	/**
	 * Calls the UI message service directly with the key as given; getUIMessage is the entry point
	 * that maps method names to keys first.
	 */
	public String getUIMessageForChannelVodLibraryByIdWS(String stbId, String stbSid, String key, String langId)
			throws ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception {
		logger.info("start getUIMessageForChannelVodLibraryByIdWS - [" + stbId + "] [" + stbSid + "] [" + key + "] ["
				+ langId + "]");
		// Starts empty so the method returns "" only if the port itself returns ""; on a service
		// exception nothing is returned because it is rethrown.
		String result = "";
		UIMessageService_Service service = new UIMessageService_Service();
		UIMessageService servicePort = service.getUIMessageServicePort();
		try {
			result = servicePort.getUIMessageForChannelVodLibraryByIdWS(stbId, stbSid, key, langId);
			logger.info("end getUIMessageForChannelVodLibraryByIdWS - [" + stbId + "] [" + stbSid + "] [" + key + "] ["
					+ langId + "]");
		} catch (ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
			throw e;
		}
		return result;
	}

	/**
	 * Reduces the library check to a plain boolean by returning only isSubscribed() from the
	 * port's result.
	 */
	public boolean isLibrarySubscribedWS(String fsa, String id)
			throws ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception {
		logger.info("start isLibrarySubscribedWS - [" + fsa + "] [" + id + "]");
		SubscriptionService_Service service = new SubscriptionService_Service();
		SubscriptionService servicePort = service.getSubscriptionServicePort();
		ims.vi.quadplay.SubscriptionService.FSA fsa1 = new ims.vi.quadplay.SubscriptionService.FSA();
		fsa1.setFsa(fsa);
		VodCheckLibSubResult result = null;
		try {
			// The third argument is fixed at false for every call made through this method.
			result = servicePort.isLibrarySubscribedWS(fsa1, id, false);
			logger.info("end isLibrarySubscribedWS - [" + fsa + "] [" + id + "]");
		} catch (ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
			throw e;
		}
		return result.isSubscribed();

	}

	/***************************************************************************************************************
	 * VodService.wsdl
	 **************************************************************************************************************/

	public VodProductMessage getVodProductDetailWS(String productId) {
		// The response code here is an enum, so name() gives its constant name for the log, e.g.
		// SUCCESS.
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		logger.info("start getVodProductDetailWS -  [" + callerReferenceNo + "] [" + productId + "]");
		VodService_Service service = new VodService_Service();
		VodService servicePort = service.getVodServicePort();
		VodProductMessage result = servicePort.getVodProductDetail(callerReferenceNo, productId);
		logger.info("end getVodProductDetailWS -  [" + callerReferenceNo + "] [" + result.getResponseCode().name()
				+ "] [" + productId + "]");
		return result;
	}

	/***************************************************************************************************************
	 * CashPoint Service
	 **************************************************************************************************************/

	public GetCashPointBalanceResponse getCashPointBalance(String stbId, String stbSid) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		// Every REST request in this class sends version "1.0".
		String version = "1.0";
		logger.info("start getCashPointBalance -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]"
				+ " [" + stbId + "] [" + stbSid + "] ");
		GetCashPointBalanceRequest req = new GetCashPointBalanceRequest();
		req.setCallerID(CALLER_ID);
		req.setCallerReferenceNo(callerReferenceNo);
		req.setVersion(version);
		// The box is identified by an STBINFO key built from the two box IDs; this STBINFO is the
		// REST client type, not the profile service one used in isAdultAdmissionAllowed.
		req.setKey(new STBINFO(stbId, stbSid));
		GetCashPointBalanceResponse response = null;
		try {
			// sendRequest returns a general response, so the cast assumes it hands back the
			// balance response type for a balance request.
			response = (GetCashPointBalanceResponse) RestService.sendRequest(req);
		} catch (Exception e) {
			response = new GetCashPointBalanceResponse();
			response.setResponseCode(RestServerResponseCode.INTERNAL_ERROR);
		}
		logger.info("end getCashPointBalance -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]" + " ["
				+ stbId + "] [" + stbSid + "] [" + response.getResponseCode().name() + "]");
		return response;
	}

	/**
	 * Returns the list of top-up plans; topUpCashPoint uses it to turn an offer code into a full
	 * plan object.
	 */
	public GetCashPointTopUpPlanResponse getCashPointTopUpPlan(String stbId, String stbSid) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		String version = "1.0";
		logger.info("start getCashPointTopUpPlan -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]"
				+ " [" + stbId + "] [" + stbSid + "] ");
		GetCashPointTopUpPlanRequest req = new GetCashPointTopUpPlanRequest();
		req.setCallerID(CALLER_ID);
		req.setCallerReferenceNo(callerReferenceNo);
		req.setVersion(version);
		GetCashPointTopUpPlanResponse response = null;
		try {
			response = (GetCashPointTopUpPlanResponse) RestService.sendRequest(req);
		} catch (Exception e) {
			response = new GetCashPointTopUpPlanResponse();
			response.setResponseCode(RestServerResponseCode.INTERNAL_ERROR);

		}
		logger.info("end getCashPointTopUpPlan -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]"
				+ " [" + stbId + "] [" + stbSid + "] [" + response.getResponseCode().name() + "]");
		return response;
	}

	/**
	 * 
	 * @param stbId
	 * @param stbSid
	 * @param offerCode
	 * @param cashPointBalance
	 * @return
	 */

	public TopUpCashPointResponse topUpCashPoint(String stbId, String stbSid, String offerCode,
			String cashPointBalance) {
		// This reference number goes on the top-up request; the plan lookup below makes its own,
		// so one top-up carries two reference numbers, equal only if both are made in the same
		// millisecond.
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		String version = "1.0";
		logger.info("start topUpCashPoint -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]" + " ["
				+ stbId + "] [" + stbSid + "] [" + offerCode + "] [" + cashPointBalance + "]");
		CashPointTopUpPlan topUpPlan = null;
		// This object is returned only on the early-exit paths; on success it is replaced by the
		// response from sendRequest.
		TopUpCashPointResponse response = new TopUpCashPointResponse();
		GetCashPointTopUpPlanResponse topUpPlanResponse = null;
		try {
			topUpPlanResponse = getCashPointTopUpPlan(stbId, stbSid);
		} catch (Exception e) {
			// No plan response exists here, so only this call's own reference number is set.
			response.setCallerReferenceNo(callerReferenceNo);
			response.setResponseCode(RestServerResponseCode.INTERNAL_ERROR);
			return response;

		}
		// A failed plan lookup is passed through with the plan call's reference numbers, elapsed
		// time and code, e.g. INTERNAL_ERROR from getCashPointTopUpPlan reaches the caller
		// unchanged.
		if (topUpPlanResponse.getResponseCode() != RestServerResponseCode.SUCCESS) {
			response.setCallerReferenceNo(topUpPlanResponse.getCallerReferenceNo());
			response.setServerReferenceNo(topUpPlanResponse.getServerReferenceNo());
			response.setElapsedTime(topUpPlanResponse.getElapsedTime());
			response.setResponseCode(topUpPlanResponse.getResponseCode());
			return response;
		}
		// The loop has no break, so when several plans share the offer code the last one wins.
		// equals(null) is false, so a null offerCode matches no plan and the method returns
		// INVALID_INPUT.
		for (CashPointTopUpPlan plan : topUpPlanResponse.getTopUpPlans()) {
			// Matching is exact and case-sensitive: with plans "A" and "B", offerCode "B" selects
			// the second plan, while "b" or "C" select nothing.
			if (plan.getOfferCode().equals(offerCode))
				topUpPlan = plan;
		}
		// An offer code that matches no plan gives INVALID_INPUT without sending any top-up
		// request.
		if (topUpPlan == null) {
			response.setCallerReferenceNo(topUpPlanResponse.getCallerReferenceNo());
			response.setServerReferenceNo(topUpPlanResponse.getServerReferenceNo());
			response.setElapsedTime(topUpPlanResponse.getElapsedTime());
			response.setResponseCode(RestServerResponseCode.INVALID_INPUT);
			return response;
		}
		TopUpCashPointRequest req = new TopUpCashPointRequest();
		req.setCallerID(CALLER_ID);
		req.setCallerReferenceNo(callerReferenceNo);
		req.setVersion(version);
		req.setKey(new STBINFO(stbId, stbSid));
		// The whole matched plan object is sent, not just its offer code, together with the
		// balance string as given.
		req.setCashPointTopUpPlan(topUpPlan);
		req.setCashPointBalance(cashPointBalance);
		// This send has no try block here, so an exception from sendRequest or the cast reaches
		// the caller instead of becoming INTERNAL_ERROR.
		response = (TopUpCashPointResponse) RestService.sendRequest(req);
		logger.info("end topUpCashPoint -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]" + " ["
				+ stbId + "] [" + stbSid + "] [" + topUpPlan.toString() + "] [" + cashPointBalance + "] ["
				+ response.getResponseCode().name() + "]");
		return response;
	}

	/***************************************************************************************************************
	 * Adult Implementations
	 **************************************************************************************************************/

	public boolean isAdultAdmissionAllowed(String stbid, String stbSid) {
		logger.info("start isAdultAdmissionAllowed - [" + stbid + "] [" + stbSid + "]");
		// Stays false when the profile service throws, so a lookup failure looks the same to
		// callers as "not allowed".
		boolean result = false;
		CommonProfileService service = new CommonProfileService_Service().getCommonProfileServicePort();
		// The profile service needs its own STBINFO type, filled by setters, unlike the REST
		// STBINFO built with a constructor elsewhere.
		ims.vi.quadplay.CommonProfileService.STBINFO stb = new ims.vi.quadplay.CommonProfileService.STBINFO();
		stb.setStbid(stbid);
		stb.setStbsid(stbSid);
		try {
			result = service.isAdultAdmissionAllowedWS(stb);

		} catch (APIWebServiceException_Exception e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			logger.info(writer);
		}
		logger.info("end isAdultAdmissionAllowed - [" + stbid + "] [" + stbSid + "]");
		return result;
	}

	/**
	 * Sends the passport number and the terms flag over REST; the start and end logs carry only
	 * the caller and box details, not the passport number.
	 */
	public RegisterAdultContentResponse registerAdultContent(String stbId, String stbSid, String passportNo,
			boolean agreeTerm) {
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		String version = "1.0";
		logger.info("start registerAdultContent -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]"
				+ " [" + stbId + "] [" + stbSid + "] ");
		RegisterAdultContentResponse response = null;
		RegisterAdultContentRequest req = new RegisterAdultContentRequest();
		req.setCallerID(CALLER_ID);
		req.setCallerReferenceNo(callerReferenceNo);
		req.setVersion(version);
		req.setKey(new STBINFO(stbId, stbSid));
		req.setPassportNo(passportNo);
		req.setAgreeTerm(agreeTerm);
		// Failures become an INTERNAL_ERROR response as in the other REST calls; the end line does
		// not log the response code.
		try {
			response = (RegisterAdultContentResponse) RestService.sendRequest(req);
		} catch (Exception e) {
			response = new RegisterAdultContentResponse();
			response.setResponseCode(RestServerResponseCode.INTERNAL_ERROR);
		}
		logger.info("end registerAdultContent -  [" + CALLER_ID + "] [" + callerReferenceNo + "] [" + version + "]"
				+ " [" + stbId + "] [" + stbSid + "] ");

		return response;
	}
	
	/***************************************************************************************************************
	 * isViewableProduct
	 **************************************************************************************************************/
	
	public SuccessFailMessage isViewableProduct(String fsa, String stbid, String stbSid, String productId, String serviceActionCode, String channelID, String locale) {
		logger.info("start isViewableProduct - [" + fsa + "] [" + stbid + "] [" + stbSid + "] [" + productId + "] [" + serviceActionCode + "] [" + channelID + "] [" + locale + "]");
		// Made after the start log, so the reference number appears only in the request, not in
		// either log line.
		String callerReferenceNo = REF_STRING + System.currentTimeMillis();
		VodCheckoutService_Service vodCheckoutService = new VodCheckoutService_Service();
		VodCheckoutService vodCheckoutServicePort = vodCheckoutService.getVodCheckoutServicePort();
		// The checkout port takes the FSA as a plain string here and receives stbid but not
		// stbSid, which is used only in the log lines.
		SuccessFailMessage result = vodCheckoutServicePort.isViewableProduct(callerReferenceNo, fsa, stbid, productId,
				serviceActionCode, channelID, locale);
		logger.info("end isViewableProduct - [" + result.getResponseCode() + "]  [" + fsa + "] [" + stbid + "] ["
				+ stbSid + "] [" + productId + "] [" + serviceActionCode + "] [" + channelID + "] [" + locale + "]");
		return result;
	}

	/**
	 * 
	 * @param purchaseType
	 * @return
	 */

	public static String getPurchaseType(String purchaseType) {

		// Returns the canonical upper-case form for a case-insensitive match: "prepaid" gives
		// "PREPAID", "Postpaid" gives "POSTPAID".
		String purchase = "";
		// Null, an unknown value, or one with extra spaces such as " PREPAID" all give the empty
		// string, never null.
		if (purchaseType != null) {
			if (purchaseType.equalsIgnoreCase(PREPAID)) {
				purchase = PREPAID;
			} else if (purchaseType.equalsIgnoreCase(POSTPAID)) {
				purchase = POSTPAID;
			}
		}

		return purchase;
	}

}
