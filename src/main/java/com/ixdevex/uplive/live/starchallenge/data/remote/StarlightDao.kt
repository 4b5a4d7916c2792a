/*
 * Declares the three backend calls of the starlight challenge, all taking the same Request type
 * and reporting failures through an ErrorCallback.
 */
package com.ixdevex.uplive.live.starchallenge.data.remote

import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.proto.ResultResponse.Result
import com.ixdevex.uplive.proto.activity.StarlightChallenge.Request
import com.ixdevex.uplive.proto.activity.StarlightChallenge.Response

/** Backend calls of the starlight challenge. */
interface StarlightDao {
    fun getQueryStarlightHistoryList(request: Request, listener: ResponseListener<Response>, errorListener: ErrorCallback)
    fun getQueryStarlightList(request: Request, listener: ResponseListener<Response>, errorListener: ErrorCallback)
    /**
     * Only the award claim delivers a ResultResponse.Result, which may be null.
     */
    fun receiveAward(request: Request, listener: ResponseListener<Result?>, errorListener: ErrorCallback)
}
