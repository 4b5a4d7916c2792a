/*
 * Turns an anchor uid (plus task id and cycle for a claim) into StarlightChallenge requests and
 * hands them to a StarlightDao with the caller's listeners. Replies and failures come back only
 * through those listeners.
 */
package com.ixdevex.uplive.live.starchallenge.data

import android.content.Context
import com.ixdevex.uplive.live.starchallenge.data.remote.StarlightDao
import com.ixdevex.uplive.live.starchallenge.data.remote.StarlightDaoImpl
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.StarlightChallenge

/** Builds the star challenge requests of an anchor and sends them through the dao. */
class StarlightDataEngine(context: Context) {

    /**
     * Each engine makes its own dao from the context it was given.
     */
    private val dao: StarlightDao = StarlightDaoImpl(context)

    /** The anchor's current week. */
    fun getQueryStarlightList(anchorUid: Long, listener: NetCallbacks.ResponseListener<StarlightChallenge.Response>, errorListener: NetCallbacks.ErrorCallback) {
        // Only the anchor uid is set; the history call below uses the same request shape.
        dao.getQueryStarlightList(StarlightChallenge.Request.newBuilder().setAnchorUid(anchorUid).build(), listener, errorListener)
    }

    /** The anchor's past weeks. */
    fun getQueryStarlightHistoryList(anchorUid: Long, listener: NetCallbacks.ResponseListener<StarlightChallenge.Response>, errorListener: NetCallbacks.ErrorCallback) {
        dao.getQueryStarlightHistoryList(StarlightChallenge.Request.newBuilder().setAnchorUid(anchorUid).build(), listener, errorListener)
    }

    /** Claims the reward of task id in cycle. */
    fun receiveAward(id: Long, cycle: Int, anchorUid: Long, listener: NetCallbacks.ResponseListener<ResultResponse.Result>, errorListener: NetCallbacks.ErrorCallback) {
        val request = StarlightChallenge.Request.newBuilder().setId(id).setCycle(cycle).setAnchorUid(anchorUid).build()
        // The lambda forwards the dao's nullable Result to the caller's listener unchanged.
        dao.receiveAward(request, { listener.onResponse(it) }, errorListener)
    }
}
