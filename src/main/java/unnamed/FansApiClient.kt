/*
 * Sends each fans-related request through HttpClientHelper.sendMessage to an endpoint URL from
 * APIConfigs, then turns the server's ResultResponse.Result into the value given to the data
 * callback. Each public method pairs one endpoint with one private parse method, passed in as a
 * ResultParser lambda. The parse methods unpack the result's packed data into a protobuf response,
 * or wrap that response together with the result code. Most parse failures are logged through
 * Logger and produce null. Buying diamonds also stores the returned diamond count in
 * UserPreferences.
 */
package unnamed

import android.content.Context

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.MallFansBuyDiamond
import com.ixdevex.uplive.proto.MallFansCancelDiamond
import com.ixdevex.uplive.proto.MallFansListDiamond
import com.ixdevex.uplive.proto.MallFansSubConfig
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList

class FansApiClient(mContext: Context) : ContextHolder(mContext), FansApi {

    override fun fetchSubConfig(listener: ResponseCallbacks.DataCallback<MallFansSubConfig.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.mallFansConfigSubUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseSubConfig(result) },
            listener,
            errorListener)
    }

    override fun cancelFollowGroup(request: FansApiGroupFollowCancel.Request, listener: ResponseCallbacks.DataCallback<ResultResponse.Code>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.fansGroupFollowCancelUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseFollowCancel(result) },
            listener,
            errorListener)
    }

    override fun fetchDiamondList(uid: Long, listener: ResponseCallbacks.DataCallback<MallFansListDiamond.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The request carries only the given uid, set as its rid field.
        val req = MallFansListDiamond.Request.newBuilder()
            .setRid(uid)
            .build()
        HttpClientHelper.sendMessage(context, req, APIConfigs.mallFansListDiamondUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseDiamondList(result) },
            listener,
            errorListener)
    }

    override fun fetchFollowGroupList(listener: ResponseCallbacks.DataCallback<FollowListResult>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage(context, null, APIConfigs.fansGroupFollowListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseFollowGroupList(result) },
            listener,
            errorListener)
    }

    override fun cancelDiamondFans(request: MallFansCancelDiamond.Request, listener: ResponseCallbacks.DataCallback<MallFansCancelDiamond.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallFansCancelDiamondUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseCancelDiamond(result) },
            listener,
            errorListener)
    }

    override fun buyDiamond(request: MallFansBuyDiamond.Request, listener: ResponseCallbacks.DataCallback<BuyDiamondResult>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage(context, request, APIConfigs.mallFansBuyDiamondUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseBuyDiamond(result) },
            listener,
            errorListener)
    }

    /**
     * Any non-null result gives a BuyDiamondResult that holds the numeric result code. The
     * response is attached only when the code is SC_SUCCESS and the packed data really is a
     * MallFansBuyDiamond.Response. A null result, or an exception while unpacking, gives null.
     */
    private fun parseBuyDiamond(result: ResultResponse.Result?): Any? {
        try {
            if (result != null) {
                val data = BuyDiamondResult()
                data.setCode(result.code.number)
                if (result.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(MallFansBuyDiamond.Response::class.java)) {
                    val response = result.data.unpack(MallFansBuyDiamond.Response::class.java)
                    // Saves the diamond count from the response before the parsed value reaches
                    // the listener.
                    UserPreferences.setDiamond(response.diamond)
                    data.setResponse(response)
                }
                return data
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

        return null
    }

    /**
     * Both branches unpack MallFansCancelDiamond.Response, so a non-success code still yields the
     * server's response. A null result makes the else branch throw on !!, and the catch logs that
     * and returns null.
     */
    private fun parseCancelDiamond(result: ResultResponse.Result?): Any? {
        try {
            return if (result != null && result.code == ResultResponse.Code.SC_SUCCESS) {
                result.data.unpack(MallFansCancelDiamond.Response::class.java)
            } else {
                result!!.data.unpack(MallFansCancelDiamond.Response::class.java)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }

    private fun parseSubConfig(result: ResultResponse.Result?): Any? {
        try {
            // The Boolean from this check is not used, so unpack alone decides the outcome. A null
            // result or a type mismatch throws, is logged, and leads to null.
            result!!.data.`is`(MallFansSubConfig.Response::class.java)
            return result.data.unpack(MallFansSubConfig.Response::class.java)
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }

    /**
     * Returns the list response only when the code is SC_SUCCESS and the packed type matches. Any
     * other case gives null.
     */
    private fun parseDiamondList(result: ResultResponse.Result?): Any? {
        try {
            if (result != null && result.code == ResultResponse.Code.SC_SUCCESS && result.data.`is`(MallFansListDiamond.Response::class.java)) {
                return result.data.unpack(MallFansListDiamond.Response::class.java)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }

    /**
     * The code is copied before the try block, so a null result throws outside the catch and
     * propagates out of the parser. An unpack failure still returns the wrapper, with its code set
     * and no response.
     */
    private fun parseFollowGroupList(result: ResultResponse.Result?): Any? {
        val followListResult = FollowListResult()
        followListResult.code = result!!.code
        try {
            result.data.`is`(FansApiGroupFollowList.Response::class.java)
            followListResult.setResponse(result.data.unpack(FansApiGroupFollowList.Response::class.java))
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return followListResult
    }

    /**
     * Returns the result code itself, whether or not it is a success, which matches the Code type
     * that the cancelFollowGroup listener expects. A null result gives null.
     */
    private fun parseFollowCancel(result: ResultResponse.Result?): Any? {
        try {
            if (result != null) {
                if (result.code == ResultResponse.Code.SC_SUCCESS) {
                }
                return result.code
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }
}
