/*
 * Wraps the async PK battle endpoints as calls that each build a protobuf request, send it, and
 * hand either a mapped result or null to a NetCallbacks.ResponseListener. Four methods go through
 * ApiRequests.send with a ResultCallback that turns the server's ResultResponse into the
 * listener's model type. getAsyncPkInfo instead builds its own ApiRequest through RequestManager,
 * so it can carry both an HTTP and a TCP address. Every failure path posts null through one shared
 * main-thread handler, and a successful info lookup is delivered on the main thread through
 * BackgroundExecutor.
 */
package com.ixdevex.uplive.live.asyncpk.dao

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import com.ixdevex.uplive.live.model.json.AsyncPkUserInfo
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.proto.RankingPkBattleWinner
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.pk.PkBattleDisagree
import com.ixdevex.uplive.proto.pk.PkBattleGiveup
import com.ixdevex.uplive.proto.pk.PkBattleInfoGet
import com.ixdevex.uplive.proto.pk.PkBattleSwitch

import java.util.UUID

import unnamed.RequestManager
import unnamed.BackgroundExecutor
import unnamed.RequestData as ApiRequest
import unnamed.UrlConfig as RequestOptions
import unnamed.ApiResponse
import unnamed.Call
import unnamed.Callback

class AsyncPkDaoImpl(val mContext: Context) : AsyncPkDao {

    // Delivers failure callbacks on the main thread
    private val handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * Only the server's result code is copied into the model. A failed send reaches the listener
     * as null rather than as a model, so callers must check for null before reading code.
     */
    override fun disAgreeAsyncPk(battleId: String?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        val request = PkBattleDisagree.Request.newBuilder()
            .setBattleId(battleId)
            .build()
        ApiRequests.send(mContext, request, APIConfigs.getAsyncPkDisAgreeUrl(), NetCallbacks.ResultCallback {
            val model = ResponseBaseModel()
            model.code = it.code
            model
        }, listener, {
            handler.post { listener.onResponse(null) }
        })
    }

    override fun getAsyncPkInfo(uid: Long, roomId: Long, listener: NetCallbacks.ResponseListener<AsyncPkInfo>) {
        val request = PkBattleInfoGet.Request.newBuilder()
            .setZuid(uid)
            .setZroomId(roomId)
            .build()

        // Both an HTTP and a TCP address are supplied with tcpOnly set to false, and every call
        // gets a fresh random UUID as its request id.
        val data = ApiRequest.Builder<Any>()
            .requestId(UUID.randomUUID().toString())
            .options(
                RequestOptions.Builder()
                    .httpUrl(APIConfigs.getAsyncPkInfoUrl())
                    .tcpUrl(LiveAPIConfigs.asyncPkInfoTCPUrl)
                    .module(LiveAPIConfigs.modulePK)
                    .tcpOnly(false)
                    .build()
            )
            .body(request)
            .build()
        RequestManager.getInstance().newCall(mContext, data).enqueue(object :
            Callback<Any?, ApiResponse<*>?> {

            override fun onResponse(call: Call<*, Any?>?, response: ApiResponse<*>?) {
                try {
                    // A null response makes the !! throw into the catch below. A body that is not
                    // a ResultResponse.Result takes the else branch. In both cases the listener
                    // receives null.
                    val res = response!!.body
                    if (res is ResultResponse.Result) {
                        // Unpacking throws if the packed data is not a PkBattleInfoGet.Response,
                        // which also ends in the catch, where the listener receives null.
                        val pkInfo = res.data.unpack(PkBattleInfoGet.Response::class.java)
                        val info = AsyncPkInfo()
                        // roomId and authorUid come from this call's own arguments, not from the
                        // response, so they always echo what was asked for.
                        info.roomId = roomId
                        info.authorUid = uid
                        info.battleId = pkInfo.battleId
                        info.currentPeriod = pkInfo.currentPeriod
                        info.startTime = pkInfo.startTime
                        info.switch = pkInfo.switch
                        info.leftTime = pkInfo.leftTime
                        info.waitTime = pkInfo.waitTime
                        info.leftUserNum = pkInfo.leftUserNum
                        info.acquiredCoin = pkInfo.acquiredCoin
                        info.currentRound = pkInfo.currentRound
                        info.promotionNum = pkInfo.promotionNum
                        info.promotionRank = pkInfo.promotionRank
                        info.rewardList = pkInfo.winnerRewardInfosList
                        // Each side's player info is copied only when the response carries it.
                        // Otherwise zHostInfo or hostInfo is left unset here.
                        if (pkInfo.hasZHostInfo()) {
                            val zHostInfo = AsyncPkUserInfo()
                            zHostInfo.uid = pkInfo.zHostInfo.uid
                            zHostInfo.roomId = pkInfo.zHostInfo.roomId
                            zHostInfo.username = pkInfo.zHostInfo.username
                            zHostInfo.avatar = pkInfo.zHostInfo.avatar
                            zHostInfo.fight = pkInfo.zHostInfo.fight
                            info.zHostInfo = zHostInfo
                        }
                        if (pkInfo.hasHostInfo()) {
                            val hostInfo = AsyncPkUserInfo()
                            hostInfo.uid = pkInfo.hostInfo.uid
                            hostInfo.roomId = pkInfo.hostInfo.roomId
                            hostInfo.username = pkInfo.hostInfo.username
                            hostInfo.avatar = pkInfo.hostInfo.avatar
                            hostInfo.fight = pkInfo.hostInfo.fight
                            info.hostInfo = hostInfo
                        }
                        // Success is handed to the main thread through BackgroundExecutor, as the
                        // failure path posts there.
                        BackgroundExecutor.getInstance().execute { listener.onResponse(info) }
                    } else {
                        handler.post { listener.onResponse(null) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.post { listener.onResponse(null) }
                }
            }

            override fun onFailure(call: Call<*, Any?>?, t: Throwable) {
                // Transport failures report null on the main thread, the same signal the other
                // methods use.
                handler.post { listener.onResponse(null) }
            }
        })
    }

    override fun getAsyncPkRankList(pageNo: Int, pageSize: Int, listener: NetCallbacks.ResponseListener<RankingPkBattleWinner.Response>) {
        val request = RankingPkBattleWinner.Request.newBuilder()
            .setPageNo(pageNo)
            .setPageSize(pageSize)
            .build()
        ApiRequests.send(mContext, request, APIConfigs.getAsyncPkRankListUrl(), NetCallbacks.ResultCallback {
            // Data is unpacked only when the code is SC_SUCCESS, data is present, and the packed
            // value holds a RankingPkBattleWinner.Response. The type check keeps unpack from
            // throwing on a mismatched type. Any other result becomes null, the same value a
            // failed send delivers.
            if (it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(RankingPkBattleWinner.Response::class.java)) {
                it.data.unpack(RankingPkBattleWinner.Response::class.java)
            } else null
        }, listener, {
            handler.post { listener.onResponse(null) }
        })
    }

    /**
     * Mirrors disAgreeAsyncPk: only the result code is returned, and a failed send yields null.
     */
    override fun giveUpAsyncPk(battleId: String?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        val request = PkBattleGiveup.Request.newBuilder()
            .setBattleId(battleId)
            .build()
        ApiRequests.send(mContext, request, APIConfigs.getAsyncPkGiveUpUrl(), NetCallbacks.ResultCallback {
            val model = ResponseBaseModel()
            model.code = it.code
            model
        }, listener, {
            handler.post { listener.onResponse(null) }
        })
    }

    /**
     * status is passed through without checks, and only the returned code reaches the listener.
     */
    override fun updateAsyncPkSwitch(status: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        val request = PkBattleSwitch.Request.newBuilder()
            .setStatus(status)
            .build()
        ApiRequests.send(mContext, request, APIConfigs.getAsyncPkSwitchUrl(), NetCallbacks.ResultCallback {
            val model = ResponseBaseModel()
            model.code = it.code
            model
        }, listener, {
            handler.post { listener.onResponse(null) }
        })
    }
}
