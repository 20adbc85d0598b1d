// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

public class RestRequest {

	private String callerID;
	private String callerReferenceNo;
	private String version;
	private STBINFO key;

	public void setCallerID(String callerID) {
		this.callerID = callerID;
	}

	public String getCallerReferenceNo() {
		return callerReferenceNo;
	}

	public void setCallerReferenceNo(String callerReferenceNo) {
		this.callerReferenceNo = callerReferenceNo;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public STBINFO getKey() {
		return key;
	}

	public void setKey(STBINFO key) {
		this.key = key;
	}
}
