/*
 * Sends follow-replay update and info requests through HttpClientHelper and unpacks the protobuf
 * payloads for the caller's callbacks. The Context comes from ContextHolder. Each public method
 * pairs a request and an APIConfigs URL with one private parser, and parse failures are logged
 * rather than thrown.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.FollowReplayInfo
import com.ixdevex.uplive.proto.FollowReplayUpdate
import com.ixdevex.uplive.proto.ResultResponse

/**
 * 关注回放数据仓库
 *
 * 实现 [FollowReplayApi]，负责关注回放相关请求与 Proto 解析：
 * - 关注回放更新接口；
 * - 关注回放信息接口。
 */
class FollowReplayRepository(mContext: Context) : ContextHolder(mContext), FollowReplayApi {

    /**
     * Copies the result code before unpacking, so the caller still gets the code when the payload
     * cannot be unpacked. In that case the response is simply never set. This method always
     * returns a non-null object.
     */
    private fun parseUpdateResult(result: ResultResponse.Result): FollowReplayUpdateResult {
        val updateResult = FollowReplayUpdateResult()
        updateResult.code = result.code
        try {
            result.data.`is`(FollowReplayUpdate.Response::class.java)
            val response = result.data.unpack(FollowReplayUpdate.Response::class.java)
            updateResult.setResponse(response)
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return updateResult
    }

    /**
     * Returns the unpacked info response, or null if unpacking throws. The result code is not
     * checked here.
     */
    private fun parseInfoResult(result: ResultResponse.Result): FollowReplayInfo.Response? {
        try {
            result.data.`is`(FollowReplayInfo.Response::class.java)
            val response = result.data.unpack(FollowReplayInfo.Response::class.java)
            return response
        } catch (e: Exception) {
            Logger.logException(e)
            return null
        }
    }

    /**
     * The request is built by the caller and sent unchanged; errors go to the caller's
     * errorListener.
     */
    override fun updateFollowReplay(
        request: FollowReplayUpdate.Request,
        listener: ResponseCallbacks.DataCallback<FollowReplayUpdateResult?>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        HttpClientHelper.sendMessage(
            context,
            request,
            APIConfigs.followReplayUpdateUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseUpdateResult(result) },
            listener,
            errorListener
        )
    }

    /**
     * The request body is null; the listener receives parseInfoResult's response, which may be
     * null.
     */
    override fun fetchFollowReplayInfo(
        listener: ResponseCallbacks.DataCallback<FollowReplayInfo.Response?>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        HttpClientHelper.sendMessage(
            context,
            null,
            APIConfigs.followReplayInfoUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseInfoResult(result) },
            listener,
            errorListener
        )
    }
}
