// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.MovieHouseCheckoutService;

public class FSA {

	private String fsa;

	public String getFsa() {
		return fsa;
	}

	public void setFsa(String fsa) {
		this.fsa = fsa;
	}
}
