/*
 * Sends fans-group requests through HttpClientHelper.sendMessage, each to its own APIConfigs URL,
 * using the context passed to ContextHolder. Every public method hands the helper a mapper lambda
 * that turns the reply, parsed as ResultResponse.Result, into the value its DataCallback is typed
 * for. Most mappers unpack the protobuf Any in result.data into a typed response. The task report
 * mapper returns a task type and the change-info mapper returns a result code. The member-page
 * method passes the Result through untouched. The class keeps no state of its own between calls.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo
import com.ixdevex.uplive.proto.fans.FansApiGroupCheckName
import com.ixdevex.uplive.proto.fans.FansApiGroupIndex
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskReport
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo

class FansGroupApiClient(context: Context?) : ContextHolder(context), FansGroupApi {

    // The reported task type is handed back only when the server accepted the report.
    private fun mapTaskType(request: FansApiGroupTaskReport.Request, result: ResultResponse.Result): Any? {
        // For example, a request with some type X and an SC_SUCCESS reply yields X, while any
        // other code yields NONE, so the caller cannot tell which failure code the server sent.
        return if (result.code == ResultResponse.Code.SC_SUCCESS) request.type else FansGroupTaskInfo.GroupTaskInfo.Type.NONE
    }

    /**
     * Only the status code reaches changeGroupInfo's listener; any data in the Result is dropped.
     */
    private fun mapCode(result: ResultResponse.Result): Any? = result.code

    /**
     * Checks the packed Any's type with is() before unpack(), so a reply carrying another message
     * type yields null instead of throwing. An exception while unpacking is logged and also turns
     * into null.
     */
    private fun unpackCheckName(result: ResultResponse.Result): Any? {
        val any = result.data

        return try {
            if (any.`is`(FansApiGroupCheckName.Response::class.java)) {
                any.unpack(FansApiGroupCheckName.Response::class.java)
            } else null
        } catch (e: Exception) {
            Logger.error(e); null
        }
    }

    /**
     * Uses the same check-then-unpack pattern as unpackCheckName, with null on a type mismatch or
     * a logged exception.
     */
    private fun unpackIMMemberList(result: ResultResponse.Result): Any? {
        val any = result.data

        return try {
            if (any.`is`(FansApiIMGroupMemberList.Response::class.java)) {
                any.unpack(FansApiIMGroupMemberList.Response::class.java)
            } else null
        } catch (e: Exception) {
            Logger.error(e); null
        }
    }

    /**
     * Uses the same check-then-unpack pattern, for the group index response.
     */
    private fun unpackGroupIndex(result: ResultResponse.Result): Any? {
        val any = result.data

        return try {
            if (any.`is`(FansApiGroupIndex.Response::class.java)) {
                any.unpack(FansApiGroupIndex.Response::class.java)
            } else null
        } catch (e: Exception) {
            Logger.error(e); null
        }
    }

    /**
     * Uses the same check-then-unpack pattern, for the group member list response.
     */
    private fun unpackMemberList(result: ResultResponse.Result): Any? {
        val any = result.data

        return try {
            if (any.`is`(FansApiGroupMemberList.Response::class.java)) {
                any.unpack(FansApiGroupMemberList.Response::class.java)
            } else null
        } catch (e: Exception) {
            Logger.error(e); null
        }
    }

    /**
     * Uses the same check-then-unpack pattern, for the task page response.
     */
    private fun unpackTaskPage(result: ResultResponse.Result): Any? {
        val any = result.data

        return try {
            if (any.`is`(FansApiGroupTaskPage.Response::class.java)) {
                any.unpack(FansApiGroupTaskPage.Response::class.java)
            } else null
        } catch (e: Exception) {
            Logger.error(e); null
        }
    }

    override fun checkGroupName(request: FansApiGroupCheckName.Request, listener: ResponseCallbacks.DataCallback<FansApiGroupCheckName.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The mapper gets the reply as an untyped value and casts it to ResultResponse.Result,
        // matching the second type argument given to sendMessage.
        HttpClientHelper.sendMessage<FansApiGroupCheckName.Response, ResultResponse.Result>(context, request, APIConfigs.fansGroupCheckNameUrl(),
                { unpackCheckName(it as ResultResponse.Result) },
                listener, errorListener)
    }

    override fun getImGroupMemberList(request: FansApiIMGroupMemberList.Request, listener: ResponseCallbacks.DataCallback<FansApiIMGroupMemberList.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The IM member list is a different endpoint and response type from getGroupMemberList.
        HttpClientHelper.sendMessage<FansApiIMGroupMemberList.Response, ResultResponse.Result>(context, request, APIConfigs.fansImGroupMemberListUrl(),
                { unpackIMMemberList(it as ResultResponse.Result) },
                listener, errorListener)
    }

    override fun getGroupMemberList(request: FansApiGroupMemberList.Request, listener: ResponseCallbacks.DataCallback<FansApiGroupMemberList.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage<FansApiGroupMemberList.Response, ResultResponse.Result>(context, request, APIConfigs.fansGroupMemberListUrl(),
                { unpackMemberList(it as ResultResponse.Result) },
                listener, errorListener)
    }

    override fun reportGroupTask(request: FansApiGroupTaskReport.Request, listener: ResponseCallbacks.DataCallback<FansGroupTaskInfo.GroupTaskInfo.Type>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The lambda captures the outgoing request, so the type passed on comes from what was
        // sent, not from the server's reply.
        HttpClientHelper.sendMessage<FansGroupTaskInfo.GroupTaskInfo.Type, ResultResponse.Result>(context, request, APIConfigs.fansGroupTaskReportUrl(),
                { mapTaskType(request, it as ResultResponse.Result) },
                listener, errorListener)
    }

    override fun getGroupIndex(request: FansApiGroupIndex.Request, listener: ResponseCallbacks.DataCallback<FansApiGroupIndex.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        HttpClientHelper.sendMessage<FansApiGroupIndex.Response, ResultResponse.Result>(context, request, APIConfigs.fansGroupIndexUrl(),
                { unpackGroupIndex(it as ResultResponse.Result) },
                listener, errorListener)
    }

    override fun getGroupMemberPage(request: FansApiGroupMemberPage.Request, listener: ResponseCallbacks.DataCallback<ResultResponse.Result>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The mapper is the identity, so the listener gets the whole Result, code and packed data
        // alike, and must unpack it itself.
        HttpClientHelper.sendMessage<ResultResponse.Result, ResultResponse.Result>(context, request, APIConfigs.fansGroupMemberPageUrl(),
                { it },
                listener, errorListener)
    }

    override fun changeGroupInfo(request: FansApiGroupChangeInfo.Request, listener: ResponseCallbacks.DataCallback<ResultResponse.Code>, errorListener: ResponseCallbacks.ErrorCallback) {
        // The listener receives the status code as data, so callers check the code themselves to
        // tell success from rejection.
        HttpClientHelper.sendMessage<ResultResponse.Code, ResultResponse.Result>(context, request, APIConfigs.fansGroupChangeInfoUrl(),
                { mapCode(it as ResultResponse.Result) },
                listener, errorListener)
    }

    override fun getGroupTaskPage(request: FansApiGroupTaskPage.Request, listener: ResponseCallbacks.DataCallback<FansApiGroupTaskPage.Response>, errorListener: ResponseCallbacks.ErrorCallback) {
        // Unpacks the reply with unpackTaskPage, so a mismatched payload reaches the listener as
        // null.
        HttpClientHelper.sendMessage<FansApiGroupTaskPage.Response, ResultResponse.Result>(context, request, APIConfigs.fansGroupTaskPageUrl(),
                { unpackTaskPage(it as ResultResponse.Result) },
                listener, errorListener)

    }

}
