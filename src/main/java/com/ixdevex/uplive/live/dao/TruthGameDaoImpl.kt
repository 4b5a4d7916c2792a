/*
 * Sends the requests of a multi-live room game (invite, join or quit, jump, reward, wait or give
 * up) and reports each outcome as a result code. Every method passes the caller's prepared request
 * to ApiRequests.sendRequest, with its own URL from APIConfigs. Each callback keeps only the code
 * of a ResultResponse.Result and never reads the payload. Listener and error callback are passed
 * through unchanged.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.model.TruthGameRewardResponse
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.RoomMultiliveGameInvite
import com.ixdevex.uplive.proto.RoomMultiliveGameJoin
import com.ixdevex.uplive.proto.RoomMultiliveGameJump
import com.ixdevex.uplive.proto.RoomMultiliveGameReward
import com.ixdevex.uplive.proto.RoomMultiliveGameWait
import unnamed.BaseGameDao

/**
 * mContext in the methods below comes from BaseGameDao, because the constructor parameter is not
 * declared as a property.
 */
class TruthGameDaoImpl(mContext: Context?) : BaseGameDao(mContext), TruthGameDao {

    override fun multiGameInvite(request: RoomMultiliveGameInvite.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?) {
        ApiRequests.sendRequest<Any?, ResponseBaseModel>(mContext,
                request,
                APIConfigs.getMultiGameInviteUrl(),
                object : NetCallbacks.ResultCallback<Any?> {
                    // A null response, or any response that is not a ResultResponse.Result, maps
                    // to null. Otherwise a fresh model gets the code. this@run points at the
                    // response, because inside apply the plain name code refers to the model's own
                    // field.
                    override fun callback(response: Any?): ResponseBaseModel? {
                        return response?.run {
                            if (this is ResultResponse.Result) {
                                ResponseBaseModel().apply { code = this@run.code }
                            } else {
                                null
                            }
                        }
                    }

                }, listener, errorListener
        )
    }


    /**
     * Joining and quitting share this one call. The request is sent as the caller built it, so
     * that request decides which of the two happens.
     */
    override fun multiGameJoinOrQuit(request: RoomMultiliveGameJoin.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?) {
        ApiRequests.sendRequest<Any?, ResponseBaseModel>(mContext,
                request,
                APIConfigs.getMultiGameJoinOrQuitUrl(),
                object : NetCallbacks.ResultCallback<Any?> {
                    override fun callback(response: Any?): ResponseBaseModel? {
                        return response?.run {
                            if (this is ResultResponse.Result) {
                                ResponseBaseModel().apply { code = this@run.code }
                            } else {
                                null
                            }
                        }
                    }

                }, listener, errorListener
        )
    }


    /**
     * Uses the same mapping as the other calls, so only the result code reaches the listener.
     */
    override fun multiGameJump(request: RoomMultiliveGameJump.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?) {
        ApiRequests.sendRequest<Any?, ResponseBaseModel>(mContext,
                request,
                APIConfigs.getMultiGameJumpUrl(),
                object : NetCallbacks.ResultCallback<Any?> {
                    override fun callback(response: Any?): ResponseBaseModel? {
                        return response?.run {
                            if (this is ResultResponse.Result) {
                                ResponseBaseModel().apply { code = this@run.code }
                            } else {
                                null
                            }
                        }
                    }

                }, listener, errorListener)
    }


    override fun multiGameReward(request: RoomMultiliveGameReward.Request?, listener: NetCallbacks.ResponseListener<TruthGameRewardResponse>?, errorListener: NetCallbacks.ErrorCallback?) {
        ApiRequests.sendRequest<Any?, TruthGameRewardResponse>(mContext,
                request,
                APIConfigs.getMultiGameRewardUrl(),
                object : NetCallbacks.ResultCallback<Any?> {
                    // The reply is wrapped in a TruthGameRewardResponse built from the request
                    // that was sent, which the callback captures and which may be null. The
                    // server's code is set on that object, so the listener's result carries both.
                    override fun callback(response: Any?): TruthGameRewardResponse? {
                        return response?.run {
                            if (this is ResultResponse.Result) {
                                TruthGameRewardResponse(request).apply { code = this@run.code }
                            } else {
                                null
                            }
                        }
                    }

                }, listener, errorListener)
    }
    /**
     * Waiting and giving up share this URL. As with join or quit, the choice is carried in the
     * request the caller passes.
     */
    override fun multiGameWaitOrGiveUp(request: RoomMultiliveGameWait.Request?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>?, errorListener: NetCallbacks.ErrorCallback?) {
        ApiRequests.sendRequest<Any?, ResponseBaseModel>(mContext,
                request,
                APIConfigs.getMultiGameWaitOrGiveUpUrl(),
                object : NetCallbacks.ResultCallback<Any?> {
                    override fun callback(response: Any?): ResponseBaseModel? {
                        return response?.run {
                            if (this is ResultResponse.Result) {
                                ResponseBaseModel().apply { code = this@run.code }
                            } else {
                                null
                            }
                        }
                    }

                }, listener, errorListener)
    }
}
