/*
 * Checks each job of QuadPlayServiceWrapper against StandInBackEnd.INSTANCE, then the error paths:
 * a null profile, SOAP faults reaching the caller, a throwing REST call turned into
 * INTERNAL_ERROR, and an unknown offer code that is never sent. JUnit 4 fixes no order of tests,
 * and the back end's subscribed, bought and admitted sets are never cleared, so each assertion is
 * chosen to hold whichever tests ran earlier. Only paid is put back after each test.
 */
package com.obmemex.hkt.nowtv.quadplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ims.vi.StandInBackEnd;
import ims.vi.common.service.client.GetCashPointTopUpPlanResponse;
import ims.vi.common.service.client.TopUpCashPointResponse;
import ims.vi.common.service.client.enums.RestServerResponseCode;
import ims.vi.quadplay.VodService.ResponseCode;

import org.junit.After;
import org.junit.Test;

/**
 * One test a job of the wrapper, through the stand-in back end in stubs/, then the error paths. The stand-in's
 * state lives for the whole run: FSA 1001 never subscribes and buys nothing; the purchases go to FSA 1002.
 */
public class QuadPlayServiceWrapperTest {

	/**
	 * JUnit 4 builds a new test instance for each test method, so each test gets a new wrapper,
	 * though every wrapper reaches the one back end.
	 */
	private final QuadPlayServiceWrapper wrapper = new QuadPlayServiceWrapper();

	@After
	public void unpaid() {
		// Without this, a test that sets paid would let purchases in later tests succeed, and the
		// UNPAID checks of ppvCheckoutUnpaid or cashPointTopUp would fail.
		StandInBackEnd.INSTANCE.paid = false;
	}

	@Test
	public void profileOfKnownBox() {
		assertNotNull(wrapper.getProfileByStbInfoWS("STB001", "SID001"));
	}

	@Test
	public void svodPlaybackNeedsSubscription() {
		// The back end answers SUCCESS here only for an account in its subscribed set, and no test
		// subscribes 1001.
		assertEquals("UNPAID", wrapper.getSVODUrl("1001", "STB001", "SID001", "MOV001", "PLAY", "CH1", false, "0",
				"LIB01", "HLS").getResponseCode());
	}

	@Test
	public void ppvPrice() {
		assertEquals("SUCCESS", wrapper.getMovieHouseProductPrice("1001", "MOV001").getResponseCode());
		assertEquals("SUCCESS", wrapper.getMovieHouseProductPriceWithCashPoint("1001", "MOV001").getResponseCode());
	}

	@Test
	public void ppvCheckoutUnpaid() {
		assertEquals("UNPAID", wrapper.getPPVVodUrl("1001", "STB001", "SID001", "MOV001", "BUY", "CH1", "0", false,
				false, false, "en").getResponseCode());
		assertEquals("UNPAID", wrapper.getPPVVodWithCashPoint("1001", "STB001", "SID001", "MOV001", "BUY", "CH1", "0",
				"500", "CP100", false, false, false, "en").getResponseCode());
	}

	@Test
	public void boughtProductIsInPlaylist() {
		assertEquals("SUCCESS", wrapper.getMyCurrentPlayList("1002", "MOV002").getResponseCode());
		// The playlist call above checks only that the account and product are known, so it
		// succeeds before anything is bought. With paid set, the purchase below records the pair
		// "1002/MOV002", which existInMyCurrentPlayList looks up. MOV001 is never bought for 1002,
		// hence NOT_FOUND.
		StandInBackEnd.INSTANCE.paid = true;
		assertEquals("SUCCESS", wrapper.getPPVVodUrl("1002", "STB002", "SID002", "MOV002", "BUY", "CH1", "0", false,
				false, false, "en").getResponseCode());
		assertEquals("SUCCESS", wrapper.existInMyCurrentPlayList("1002", "MOV002").getResponseCode());
		assertEquals("NOT_FOUND", wrapper.existInMyCurrentPlayList("1002", "MOV001").getResponseCode());
	}

	@Test
	public void freeBandwidth() {
		assertEquals("SUCCESS", wrapper.freeBandwidth("STB001", "SID001", "CH1", 1001L).getResponseCode());
	}

	@Test
	public void channelPlans() throws Exception {
		assertNotNull(wrapper.getPlanList("1002", "STB002", "SID002"));
		// While paid is false, the back end answers a failed ActionResult and records nothing.
		// Once paid, 1002 joins the subscribed set for the rest of the run.
		assertFalse(wrapper.subscribePlan("1002", "STB002", "SID002").isActionSucceed());
		StandInBackEnd.INSTANCE.paid = true;
		assertTrue(wrapper.subscribePlan("1002", "STB002", "SID002").isActionSucceed());
	}

	@Test
	public void librarySubscription() throws Exception {
		StandInBackEnd.INSTANCE.paid = true;
		wrapper.subscribePlan("1002", "STB002", "SID002");
		assertTrue(wrapper.isLibrarySubscribedWS("1002", "LIB01"));
		assertFalse(wrapper.isLibrarySubscribedWS("1001", "LIB01"));
	}

	@Test
	public void uiMessageByApiName() throws Exception {
		String message = wrapper.getUIMessageForChannelVodLibraryByIdWS("STB001", "SID001", "VODCHECKOUT", "en");
		assertFalse(message.isEmpty());
		assertEquals(message, wrapper.getUIMessage("getSVODUrl", "STB001", "SID001", "en"));
		// a wrapper built on another thread must not empty the shared API_MAPPING under this lookup
		message = wrapper.getUIMessage("isViewableProduct", "STB001", "SID001", "en");
		// The main thread checks the answer on each pass while the builder runs, so an exception
		// or a different message from any lookup during the 20000 constructions fails the test.
		Thread builder = new Thread(() -> {
			for (int i = 0; i < 20000; i++)
				new QuadPlayServiceWrapper();
		});
		builder.start();
		while (builder.isAlive())
			assertEquals(message, wrapper.getUIMessage("isViewableProduct", "STB001", "SID001", "en"));
	}

	@Test
	public void vodProductDetail() {
		assertEquals(ResponseCode.SUCCESS, wrapper.getVodProductDetailWS("MOV001").getResponseCode());
	}

	@Test
	public void cashPointBalance() {
		assertEquals(RestServerResponseCode.SUCCESS, wrapper.getCashPointBalance("STB001", "SID001").getResponseCode());
	}

	@Test
	public void cashPointTopUp() {
		GetCashPointTopUpPlanResponse plans = wrapper.getCashPointTopUpPlan("STB001", "SID001");
		assertEquals(RestServerResponseCode.SUCCESS, plans.getResponseCode());
		assertEquals(2, plans.getTopUpPlans().size());
		// CP300 is a listed plan, so the request gets past the box and offer checks and the answer
		// turns on paid alone.
		assertEquals(RestServerResponseCode.UNPAID,
				wrapper.topUpCashPoint("STB001", "SID001", "CP300", "100").getResponseCode());
		StandInBackEnd.INSTANCE.paid = true;
		assertEquals(RestServerResponseCode.SUCCESS,
				wrapper.topUpCashPoint("STB001", "SID001", "CP300", "100").getResponseCode());
	}

	@Test
	public void adultContentAdmission() {
		// The admitted set is never cleared, and only this test registers STB002, so the box
		// starts out not admitted.
		assertFalse(wrapper.isAdultAdmissionAllowed("STB002", "SID002"));
		assertEquals(RestServerResponseCode.SUCCESS,
				wrapper.registerAdultContent("STB002", "SID002", "A1234567", true).getResponseCode());
		assertTrue(wrapper.isAdultAdmissionAllowed("STB002", "SID002"));
	}

	@Test
	public void viewableProduct() {
		assertEquals("UNPAID", wrapper.isViewableProduct("1001", "STB001", "SID001", "MOV001", "PLAY", "CH1", "en")
				.getResponseCode());
	}

	@Test
	public void purchaseType() {
		assertEquals(QuadPlayServiceWrapper.PREPAID, QuadPlayServiceWrapper.getPurchaseType("prepaid"));
		assertEquals(QuadPlayServiceWrapper.POSTPAID, QuadPlayServiceWrapper.getPurchaseType("PostPaid"));
		assertEquals("", QuadPlayServiceWrapper.getPurchaseType("credit"));
		assertEquals("", QuadPlayServiceWrapper.getPurchaseType(null));
	}

	/* Error paths */

	@Test
	public void unknownBoxGivesNullProfile() {
		// STB001 is paired with SID001, so the back end throws for SID002. The test expects the
		// wrapper to turn that fault into null, unlike the faults checked below.
		assertNull(wrapper.getProfileByStbInfoWS("STB001", "SID002"));
	}

	@Test
	public void serviceFaultsReachCaller() {
		// Account 9999 fails the back end's subscriber check. These faults are expected to be
		// rethrown to the caller, each with its own port's exception class.
		assertThrows(ims.vi.quadplay.SubscriptionService.APIWebServiceException_Exception.class,
				() -> wrapper.getPlanList("9999", "STB001", "SID001"));
		assertThrows(ims.vi.quadplay.UIMessageService.APIWebServiceException_Exception.class,
				() -> wrapper.getUIMessage("noSuchApi", "STB001", "SID001", "en"));
	}

	@Test
	public void restCallThatThrowsGivesInternalError() {
		// An empty SID makes RestService.sendRequest throw IllegalArgumentException before the
		// back end is asked. The wrapper is expected to answer INTERNAL_ERROR instead of letting
		// the exception out.
		assertEquals(RestServerResponseCode.INTERNAL_ERROR, wrapper.getCashPointBalance("STB001", "").getResponseCode());
		assertEquals(RestServerResponseCode.INTERNAL_ERROR,
				wrapper.registerAdultContent("STB001", "", "A1234567", true).getResponseCode());
	}

	@Test
	public void unknownOfferCodeSendsNoTopUp() {
		StandInBackEnd.INSTANCE.paid = true;
		// Each REST request takes the next number of one counter in RestService, so server
		// references count calls. If this plan lookup answers 41, a wrapper that looks up the
		// plans again and stops answers 42, while one that also sent the top-up would answer 43.
		long before = Long.parseLong(wrapper.getCashPointTopUpPlan("STB001", "SID001").getServerReferenceNo());
		TopUpCashPointResponse response = wrapper.topUpCashPoint("STB001", "SID001", "CP999", "100");
		// The code alone cannot show that nothing was sent, because the back end also answers
		// INVALID_INPUT for an offer code outside its plans.
		assertEquals(RestServerResponseCode.INVALID_INPUT, response.getResponseCode());
		// The answer is the plan lookup's, the one call after the one above: no top-up was sent.
		assertEquals(before + 1, Long.parseLong(response.getServerReferenceNo()));
	}
}
