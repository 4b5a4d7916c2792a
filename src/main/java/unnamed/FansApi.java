package unnamed;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.MallFansCancelDiamond;
import com.ixdevex.uplive.proto.MallFansListDiamond;
import com.ixdevex.uplive.proto.MallFansSubConfig;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel;

/**
 * The fan-group and diamond-membership endpoints (FansApiClient sends them; PayOrderHandler calls
 * them). Each answer goes to the data callback, a network failure to the error callback.
 */
public interface FansApi {

    /** The group's subscription config (prices and periods). */
    void fetchSubConfig(ResponseCallbacks.DataCallback<MallFansSubConfig.Response> listener,
                        ResponseCallbacks.ErrorCallback errorListener);

    /** Leaves a fan group; the data is the server's status code. */
    void cancelFollowGroup(FansApiGroupFollowCancel.Request request,
                           ResponseCallbacks.DataCallback<ResultResponse.Code> listener,
                           ResponseCallbacks.ErrorCallback errorListener);

    /** The diamond fans of the user with this uid. */
    void fetchDiamondList(long uid, ResponseCallbacks.DataCallback<MallFansListDiamond.Response> listener,
                          ResponseCallbacks.ErrorCallback errorListener);

    /** The fan groups the user follows, with the status code. */
    void fetchFollowGroupList(ResponseCallbacks.DataCallback<FollowListResult> listener,
                              ResponseCallbacks.ErrorCallback errorListener);

    /** Ends the diamond membership of a group. */
    void cancelDiamondFans(MallFansCancelDiamond.Request request,
                           ResponseCallbacks.DataCallback<MallFansCancelDiamond.Response> listener,
                           ResponseCallbacks.ErrorCallback errorListener);

    /** Buys diamond membership; the result carries the code number and, on success, the response. */
    void buyDiamond(MallFansBuyDiamond.Request request,
                    ResponseCallbacks.DataCallback<BuyDiamondResult> listener,
                    ResponseCallbacks.ErrorCallback errorListener);
}
