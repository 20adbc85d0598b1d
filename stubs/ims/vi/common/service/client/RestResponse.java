// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

import ims.vi.common.service.client.enums.RestServerResponseCode;

public class RestResponse {

	private String callerReferenceNo;
	private String serverReferenceNo;
	private long elapsedTime;
	private RestServerResponseCode responseCode;

	public String getCallerReferenceNo() {
		return callerReferenceNo;
	}

	public void setCallerReferenceNo(String callerReferenceNo) {
		this.callerReferenceNo = callerReferenceNo;
	}

	public String getServerReferenceNo() {
		return serverReferenceNo;
	}

	public void setServerReferenceNo(String serverReferenceNo) {
		this.serverReferenceNo = serverReferenceNo;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public RestServerResponseCode getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(RestServerResponseCode responseCode) {
		this.responseCode = responseCode;
	}
}
