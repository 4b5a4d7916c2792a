/*
 * Sends fans-group requests through ApiRequests, pairing each one with a converter that turns the
 * server's ResultResponse.Result into the type the caller's listener expects. A group-info change
 * yields just the result code. The task page unpacks a packed protobuf Any payload. A task report
 * wraps the code together with the reported task type. The member page passes the raw result
 * through unchanged. mContext comes from BaseGameDao and is handed to every request.
 */
package com.ixdevex.uplive.live.fansgroup

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupChangeInfo
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskReport
import unnamed.BaseGameDao
import unnamed.Logger

class FansGroupCommonDaoImpl(mContext: Context?) : BaseGameDao(mContext), FansGroupCommonDao {

    override fun changeGroupInfo(
        request: FansApiGroupChangeInfo.Request,
        listener: NetCallbacks.ResponseListener<ResultResponse.Code>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.request(mContext, request, APIConfigs.modifyGroupInfo(), ResultResponse.Result::getCode
        , listener
        , errorListener)
    }

    override fun getFansGroupTaskInfo(request: FansApiGroupTaskPage.Request, listener: NetCallbacks.ResponseListener<FansApiGroupTaskPage.Response>, errorListener: NetCallbacks.ErrorCallback) {
        ApiRequests.request(mContext, request, APIConfigs.getFansGroupTask(), { result ->
                val data = result.data
                try {
                    // Yields null when the payload holds another message type or unpacking throws,
                    // so the success listener can receive null; the exception is logged, not
                    // rethrown.
                    if (data.`is`(FansApiGroupTaskPage.Response::class.java)) {
                        data.unpack(FansApiGroupTaskPage.Response::class.java)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            }
            , listener
            , errorListener)
    }

    override fun reportFansGroupTask(request: FansApiGroupTaskReport.Request, listener: NetCallbacks.ResponseListener<FansGroupTaskResponse>, errorListener: NetCallbacks.ErrorCallback) {
        ApiRequests.request(mContext, request, APIConfigs.reportFansGroupTask()
        , { reslut -> FansGroupTaskResponse().apply { code = reslut?.code ; setType(request.type)} }
        , listener
        , errorListener)
    }

    override fun getFansGroupMembers(request: FansApiGroupMemberPage.Request, listener: NetCallbacks.ResponseListener<ResultResponse.Result?>, errorListener: NetCallbacks.ErrorCallback) {
        ApiRequests.request(mContext, request, APIConfigs.getFansGroupMember(), { result -> result }
            , listener
            , errorListener)
    }
}
