// Stand-in for the operator's REST client: requests are answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service;

import ims.vi.StandInBackEnd;
import ims.vi.common.service.client.RestRequest;
import ims.vi.common.service.client.RestResponse;
import ims.vi.common.service.client.STBINFO;

import java.util.concurrent.atomic.AtomicLong;

public class RestService {

	private static final AtomicLong serverReferenceNo = new AtomicLong();

	/**
	 * Refuses a request whose key lacks an id or SID, as the client does; every answer echoes the caller
	 * reference and carries a new server reference and the elapsed milliseconds.
	 */
	public static RestResponse sendRequest(RestRequest request) {
		long start = System.currentTimeMillis();
		STBINFO key = request.getKey();
		if (key != null && (empty(key.getStbId()) || empty(key.getStbSid())))
			throw new IllegalArgumentException("STBINFO needs an id and a SID");
		RestResponse response = StandInBackEnd.INSTANCE.answer(request);
		response.setCallerReferenceNo(request.getCallerReferenceNo());
		response.setServerReferenceNo(String.valueOf(serverReferenceNo.incrementAndGet()));
		response.setElapsedTime(System.currentTimeMillis() - start);
		return response;
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}
}
