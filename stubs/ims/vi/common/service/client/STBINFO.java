// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

public class STBINFO {

	private final String stbId;
	private final String stbSid;

	public STBINFO(String stbId, String stbSid) {
		this.stbId = stbId;
		this.stbSid = stbSid;
	}

	public String getStbId() {
		return stbId;
	}

	public String getStbSid() {
		return stbSid;
	}
}
