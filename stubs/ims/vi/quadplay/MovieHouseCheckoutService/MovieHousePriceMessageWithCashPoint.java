// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.MovieHouseCheckoutService;

public class MovieHousePriceMessageWithCashPoint {

	private final String responseCode;

	public MovieHousePriceMessageWithCashPoint(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseCode() {
		return responseCode;
	}
}
