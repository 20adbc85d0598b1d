// Stand-in for the operator's REST client type, answered in memory by ims.vi.StandInBackEnd (see README).
package ims.vi.common.service.client;

public class GetCashPointBalanceRequest extends RestRequest {
}
