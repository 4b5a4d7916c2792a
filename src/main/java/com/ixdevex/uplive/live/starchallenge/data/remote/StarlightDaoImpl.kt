/*
 * Sends star-challenge requests through ApiRequests and turns each server Result into the value
 * handed to the caller's listener. Every method follows the same shape: the request, an endpoint
 * from APIConfigs, a ResultCallback that converts the Result, then the success and error
 * callbacks. The two query methods unpack the protobuf Any payload into a Response. The award
 * method passes the whole Result on when it succeeds.
 */
package com.ixdevex.uplive.live.starchallenge.data.remote

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.net.NetCallbacks.ResultCallback
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.ResultResponse.Result
import com.ixdevex.uplive.proto.activity.StarlightChallenge.Request
import com.ixdevex.uplive.proto.activity.StarlightChallenge.Response
import unnamed.BaseGameDao
import unnamed.Logger

class StarlightDaoImpl(mContext: Context?) : BaseGameDao(mContext),StarlightDao{

    override fun getQueryStarlightHistoryList(request: Request, listener: ResponseListener<Response>, errorListener: ErrorCallback) {
        ApiRequests.sendRequest(
            mContext, request, APIConfigs.getQueryStarlightHistoryList(),
            ResultCallback<Result> { result: Result ->
                var response: Response? = null
                // The converter yields null rather than throwing when the payload is another
                // message type or unpacking fails; a thrown exception is only logged.
                val any = result.data
                try {
                    if (any.`is`(Response::class.java)) {
                        response = any.unpack(Response::class.java)
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                response
            },
            listener,
            errorListener
        )
    }

    /**
     * Uses the same conversion as the history query; only the endpoint from APIConfigs differs.
     */
    override fun getQueryStarlightList(request: Request, listener: ResponseListener<Response>, errorListener: ErrorCallback) {
        ApiRequests.sendRequest(
            mContext, request, APIConfigs.getQueryStarlightList(),
            ResultCallback<Result> { result: Result ->
                var response: Response? = null
                val any = result.data
                try {
                    if (any.`is`(Response::class.java)) {
                        response = any.unpack(Response::class.java)
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                response
            },
            listener,
            errorListener
        )
    }

    override fun receiveAward(request: Request, listener: ResponseListener<Result?>, errorListener: ErrorCallback){
        ApiRequests.sendRequest(
            mContext, request, APIConfigs.rewardStarLight(),
            ResultCallback<Result> { result: Result ->
                var response: Result? = null
                try {
                    // Any code other than SC_SUCCESS maps to null, so the listener receives the
                    // Result only for a successful award, and the data payload is not unpacked
                    // here.
                    if (result.code === ResultResponse.Code.SC_SUCCESS) {
                        response = result
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                response
            },
            listener,
            errorListener
        )
    }

}
