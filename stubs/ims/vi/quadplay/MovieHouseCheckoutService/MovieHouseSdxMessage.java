// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.MovieHouseCheckoutService;

public class MovieHouseSdxMessage {

	private final String responseCode;

	public MovieHouseSdxMessage(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseCode() {
		return responseCode;
	}
}
