/*
 * Calls the wrapper's jobs J1 to J16 one after another through a single QuadPlayServiceWrapper,
 * using box STB001/SID001, account 1001 and product MOV001, and prints each answer's response code
 * or a yes/no flag. Order matters where a call changes StandInBackEnd's state: in J13 the
 * adult-content registration runs before the admission check. The last job runs a product-detail
 * lookup inside a QuadPlayWrapperTimer and prints the code the timer hands back.
 */
package com.obmemex.hkt.nowtv.quadplay;

import org.apache.log4j.BasicConfigurator;

/**
 * A caller's part: runs each job of the wrapper once against the stand-in back end in stubs/ and prints what
 * comes back. Purchases answer UNPAID, as the stand-in's billing is never paid here.
 */
public class QuadPlayExample {

	public static void main(String[] args) throws Exception {
		// Gives log4j's root logger a console appender, so log output from the wrapper's calls is
		// printed instead of log4j warning that no appender is set.
		BasicConfigurator.configure();
		final QuadPlayServiceWrapper wrapper = new QuadPlayServiceWrapper();

		System.out.println("J1 profile of STB001: "
				+ (wrapper.getProfileByStbInfoWS("STB001", "SID001") != null ? "found" : "none"));
		// Prints UNPAID. StandInBackEnd answers SUCCESS here only for an account in its subscribed
		// set, and 1001 is never added, because the subscribe of J7 runs while paid is false.
		System.out.println("J2 SVOD url: " + wrapper.getSVODUrl("1001", "STB001", "SID001", "MOV001", "PLAY", "CH1",
				false, "0", "LIB01", "HLS").getResponseCode());
		System.out.println("J3 PPV price: " + wrapper.getMovieHouseProductPrice("1001", "MOV001").getResponseCode()
				+ ", with cash point: "
				+ wrapper.getMovieHouseProductPriceWithCashPoint("1001", "MOV001").getResponseCode());
		System.out.println("J4 PPV checkout: " + wrapper.getPPVVodUrl("1001", "STB001", "SID001", "MOV001", "BUY",
				"CH1", "0", false, false, false, "en").getResponseCode() + ", with cash point: "
				+ wrapper.getPPVVodWithCashPoint("1001", "STB001", "SID001", "MOV001", "BUY", "CH1", "0", "500",
						"CP100", false, false, false, "en").getResponseCode());
		System.out.println("J5 my current playlist: " + wrapper.getMyCurrentPlayList("1001", "MOV001").getResponseCode()
				+ ", MOV001 in it: " + wrapper.existInMyCurrentPlayList("1001", "MOV001").getResponseCode());
		System.out.println("J6 free bandwidth: "
				+ wrapper.freeBandwidth("STB001", "SID001", "CH1", 1001L).getResponseCode());
		System.out.println("J7 channel plans: " + (wrapper.getPlanList("1001", "STB001", "SID001") != null)
				+ ", subscribed: " + wrapper.subscribePlan("1001", "STB001", "SID001").isActionSucceed());
		System.out.println("J8 library LIB01 subscribed: " + wrapper.isLibrarySubscribedWS("1001", "LIB01"));
		System.out.println("J9 UI message for getPlanList: " + wrapper.getUIMessage("getPlanList", "STB001", "SID001", "en")
				+ " / by id TOPUPCP: "
				+ wrapper.getUIMessageForChannelVodLibraryByIdWS("STB001", "SID001", "TOPUPCP", "en"));
		System.out.println("J10 VOD product detail: " + wrapper.getVodProductDetailWS("MOV001").getResponseCode());
		System.out.println("J11 cash point balance: " + wrapper.getCashPointBalance("STB001", "SID001").getResponseCode());
		// Prints 2 for the plans CP100 and CP300. Topping up CP100 answers UNPAID because paid is
		// false, and CP999, which is in neither plan, answers INVALID_INPUT.
		System.out.println("J12 top-up plans: " + wrapper.getCashPointTopUpPlan("STB001", "SID001").getTopUpPlans().size()
				+ ", top-up CP100: " + wrapper.topUpCashPoint("STB001", "SID001", "CP100", "0").getResponseCode()
				+ ", top-up CP999 (no such plan): "
				+ wrapper.topUpCashPoint("STB001", "SID001", "CP999", "0").getResponseCode());
		// String concatenation evaluates left to right, so the registration admits STB001 before
		// the admission check runs, and the check prints true.
		System.out.println("J13 adult content registered: "
				+ wrapper.registerAdultContent("STB001", "SID001", "A1234567", true).getResponseCode() + ", allowed: "
				+ wrapper.isAdultAdmissionAllowed("STB001", "SID001"));
		System.out.println("J14 viewable product: "
				+ wrapper.isViewableProduct("1001", "STB001", "SID001", "MOV001", "PLAY", "CH1", "en").getResponseCode());
		System.out.println("J15 purchase type of 'prepaid': " + QuadPlayServiceWrapper.getPurchaseType("prepaid"));

		QuadPlayWrapperTimer timedCall = new QuadPlayWrapperTimer(wrapper, QuadPlayServiceWrapper.TIMEOUT) {
			@Override
			public void run() {
				// name() turns the enum constant into its text, such as SUCCESS, which becomes the
				// timer's result.
				setResultCode(quadPlayServiceWrapper.getVodProductDetailWS("MOV002").getResponseCode().name());
			}
		};
		// invokeCall runs run() on a worker for up to TIMEOUT and returns the result it set.
		// MOV002 is a known product, so SUCCESS is printed unless the call times out.
		System.out.println("J16 timed call: " + timedCall.invokeCall());
	}
}
