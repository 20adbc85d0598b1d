// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.MovieHouseCheckoutService;

import ims.vi.StandInBackEnd;

public class MovieHouseCheckoutService_Service {

	public MovieHouseCheckoutService getMovieHouseCheckoutServicePort() {
		return StandInBackEnd.INSTANCE;
	}
}
