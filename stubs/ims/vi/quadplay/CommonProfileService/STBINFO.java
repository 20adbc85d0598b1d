// Stand-in for the operator's SOAP client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.quadplay.CommonProfileService;

public class STBINFO {

	private String stbid;
	private String stbsid;

	public String getStbid() {
		return stbid;
	}

	public void setStbid(String stbid) {
		this.stbid = stbid;
	}

	public String getStbsid() {
		return stbsid;
	}

	public void setStbsid(String stbsid) {
		this.stbsid = stbsid;
	}
}
