/*
 * Declares the async PK backend requests; each one reports its result through the given listener
 * instead of returning it.
 */
package com.ixdevex.uplive.live.asyncpk.dao

import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.RankingPkBattleWinner

/** Backend calls of the async PK. */
interface AsyncPkDao {
    fun disAgreeAsyncPk(battleId: String?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun getAsyncPkInfo(uid: Long, roomId: Long, listener: NetCallbacks.ResponseListener<AsyncPkInfo>)
    /**
     * The winner ranking, fetched a page at a time by page number and size.
     */
    fun getAsyncPkRankList(pageNo: Int, pageSize: Int, listener: NetCallbacks.ResponseListener<RankingPkBattleWinner.Response>)
    fun giveUpAsyncPk(battleId: String?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun updateAsyncPkSwitch(status: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
}
