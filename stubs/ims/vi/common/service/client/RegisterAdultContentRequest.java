// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

public class RegisterAdultContentRequest extends RestRequest {

	private String passportNo;
	private boolean agreeTerm;

	public String getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}

	public boolean isAgreeTerm() {
		return agreeTerm;
	}

	public void setAgreeTerm(boolean agreeTerm) {
		this.agreeTerm = agreeTerm;
	}
}
