/*
 * Runs the lucky bag game's network calls, sending each protobuf request to its endpoint and
 * turning the server's ResultResponse.Result into a bean or an unpacked protobuf message for the
 * caller's listener. The config call builds its request by hand through RequestManager and
 * delivers on BackgroundExecutor. The other calls go through ApiRequests.send with a
 * ResultCallback that does only the conversion. Info and start share getGameLuckyBagInfoBean
 * because both read a GameLuckyBagInfo.Response payload. The only state is the mContext held by
 * BaseGameDao, so the calls need no set order.
 */
package com.ixdevex.uplive.live.dao.luckypag

import android.content.Context

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.model.json.GameLuckyBagConfigBean
import com.ixdevex.uplive.live.model.json.GameLuckyBagInfoBean
import com.ixdevex.uplive.live.utils.LiveAPIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.game.GameLuckyBagConfig
import com.ixdevex.uplive.proto.game.GameLuckyBagEnd
import com.ixdevex.uplive.proto.game.GameLuckyBagInfo
import com.ixdevex.uplive.proto.game.GameLuckyBagJoinUser
import com.ixdevex.uplive.proto.game.GameLuckyBagStart
import com.ixdevex.uplive.proto.game.GameLuckyBagWinner

import java.util.UUID

import unnamed.BaseGameDao
import unnamed.BackgroundExecutor
import unnamed.Call
import unnamed.Callback
import unnamed.RequestData as RequestConfig
import unnamed.RequestManager
import unnamed.HttpMethod as RequestMethod
import unnamed.UrlConfig as RequestSettings
import unnamed.Logger
import unnamed.ApiResponse as Response

class LuckyPagDaoImpl(mContext: Context?) :
    BaseGameDao(mContext), LuckyPagDao {


    /**
     * Returns null only for a null result or an exception. Any non-null result gives a bean whose
     * code is always set, but luckyBagInfo is filled only on SC_SUCCESS with a matching payload,
     * so callers must check code before trusting luckyBagInfo.
     */
    private fun getGameLuckyBagInfoBean(response: ResultResponse.Result?): GameLuckyBagInfoBean? {
        if(response != null){
            try {
                val gameLuckyBagInfoBean = GameLuckyBagInfoBean()
                gameLuckyBagInfoBean.code = (response.code)
                // data is a protobuf Any. Checking its type first keeps unpack, which throws when
                // the packed type differs, from being called on a mismatched payload.
                if (response.code == ResultResponse.Code.SC_SUCCESS && response.data.`is`(
                        GameLuckyBagInfo.Response::class.java)){
                    val gameLuckyBagInfoResponse =
                        response.data.unpack(GameLuckyBagInfo.Response::class.java)
                    Logger.d("GameLuckyBagStart","GameLuckyBagStart:"+gameLuckyBagInfoResponse?.luckyBagInfo)
                    gameLuckyBagInfoBean.luckyBagInfo = gameLuckyBagInfoResponse.luckyBagInfo
                }
                return gameLuckyBagInfoBean;
            }catch (e: Exception){
                Logger.logException(e)
            }
        }
        return null;
    }

    /**
     * Builds its request directly rather than through ApiRequests. Each call gets a fresh UUID
     * request id and cacheable(false), so repeated config fetches are not served from a cache.
     */
    override fun gameLuckyBagConfig(
        request: GameLuckyBagConfig.Request,
        listener: NetCallbacks.ResponseListener<GameLuckyBagConfigBean>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        val ta = RequestConfig.Builder<Any>()
            .requestId(UUID.randomUUID().toString())
            .settings(
                RequestSettings.Builder()
                    .baseUrl(APIConfigs.gameLuckyBagConfig())
                    .path(
                        LiveAPIConfigs.gameLuckyBagConfigPath()
                    )
                    .method(RequestMethod.POST)
                    .cacheable(false)
                    .build()
            )
            .body(request)
            .build()

        // The listener is always notified; it receives null when the config could not be read
        RequestManager.getInstance().newCall(mContext, ta).enqueue(object : Callback<Any, Response<*>> {

            override fun onResponse(call: Call<*, Any>?, response: Response<*>) {


                try {
                    val rspBody = response.body
                    // Only a ResultResponse.Result body produces a bean. Any other body type skips
                    // this block and ends in the null delivery below.
                    if(rspBody is ResultResponse.Result){
                        val resultResponse = rspBody
                        val gameLuckyBagConfigBean = GameLuckyBagConfigBean()
                        // The code is set before the success check, so on a server error the
                        // listener gets a bean with a code and empty fields, while a transport
                        // problem gives it null.
                        gameLuckyBagConfigBean.setCode(resultResponse.code)
                        if (resultResponse.code == ResultResponse.Code.SC_SUCCESS && rspBody.hasData()
                            && rspBody.data.`is`(GameLuckyBagConfig.Response::class.java)){
                            val gameLuckyBagConfigResponse =
                                rspBody.data.unpack(GameLuckyBagConfig.Response::class.java)

                            Logger.d("GameLuckyBagConfig","GameLuckyBagConfig" +
                                    " jackpotGiftListCount:${gameLuckyBagConfigResponse.jackpotGiftListCount}" +
                                    "----GameLuckyBagConfig joinGiftList:${gameLuckyBagConfigResponse.joinGiftListCount}")

                            // The doubled "ListList" names are protobuf's accessors for repeated
                            // fields such as jackpotGiftList.
                            gameLuckyBagConfigBean.jackpotGiftList = gameLuckyBagConfigResponse.jackpotGiftListList
                            gameLuckyBagConfigBean.joinGiftList = gameLuckyBagConfigResponse.joinGiftListList
                            gameLuckyBagConfigBean.joinCondition = gameLuckyBagConfigResponse.joinCondition
                            gameLuckyBagConfigBean.openTimeConfigList = gameLuckyBagConfigResponse.openTimeConfigListList
                        }

                        // The listener runs on BackgroundExecutor rather than on the callback
                        // thread. Its own exceptions are caught inside the runnable, so they
                        // cannot reach the outer catch and cause a second, null delivery.
                        BackgroundExecutor.getInstance().execute(Runnable {
                            try {
                                listener.onResponse(gameLuckyBagConfigBean)
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        })

                        // The return keeps the fallback below from notifying the listener a second
                        // time after a bean was delivered.
                        return
                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }

                // Reached when the body is not a Result or when building the bean threw.
                BackgroundExecutor.getInstance().execute(Runnable {
                    try {
                        listener.onResponse(null)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                })


            }

            // A transport failure reaches the same listener as a null response, on the background
            // executor.
            override fun onFailure(call: Call<*, Any>?, t: Throwable) {
                BackgroundExecutor.getInstance().execute(Runnable {
                    try {
                        listener.onResponse(null)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                })
            }
        })
    }

    /**
     * On SC_SUCCESS the listener gets the unpacked end message, or a default one when no matching
     * payload came. Any other code gives it null, so it learns success or failure from null.
     */
    override fun gameLuckyBagEnd(
        request: GameLuckyBagEnd.Request,
        listener: NetCallbacks.ResponseListener<GameLuckyBagEnd.Response>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.send(
            mContext, request,
            APIConfigs.gameLuckyBagEnd(),
            NetCallbacks.ResultCallback { response ->
                try {
                    if (response != null && response.code == ResultResponse.Code.SC_SUCCESS) {
                        return@ResultCallback if (response.hasData() && response.data.`is`(
                                GameLuckyBagEnd.Response::class.java)) {
                            response.data.unpack(GameLuckyBagEnd.Response::class.java)
                        } else {
                            GameLuckyBagEnd.Response.getDefaultInstance()
                        }
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                // Reached for a null response, a non-success code or a thrown exception, so the
                // converter yields null in each case.
                null
            },
            listener,
            errorListener
        )
    }

    /**
     * The conversion is fully delegated to getGameLuckyBagInfoBean, so a failed call still yields
     * a bean carrying only its code.
     */
    override fun gameLuckyBagInfo(
        request: GameLuckyBagInfo.Request,
        listener: NetCallbacks.ResponseListener<GameLuckyBagInfoBean>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.send(
            mContext, request,
            APIConfigs.gameLuckyBagInfo(),
            NetCallbacks.ResultCallback { response ->
               return@ResultCallback getGameLuckyBagInfoBean(response)
            },
            listener,
            errorListener
        )
    }

    /**
     * Hands back the unpacked protobuf message only when the code is SC_SUCCESS, data is present
     * and the packed type matches. Every other case, including a thrown exception, yields null.
     */
    override fun gameLuckyBagJoinUser(
        request: GameLuckyBagJoinUser.Request,
        listener: NetCallbacks.ResponseListener<GameLuckyBagJoinUser.Response?>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.send(
            mContext, request,
            APIConfigs.gameLuckyBagJoinUser(),
            NetCallbacks.ResultCallback { response ->
                try {
                    if (response != null && response.code == ResultResponse.Code.SC_SUCCESS
                        && response.hasData() && response.data.`is`(
                            GameLuckyBagJoinUser.Response::class.java
                        )
                    ) {
                        // This val shadows the lambda parameter, so from here on response is the
                        // unpacked message, not the Result.
                        val response = response.data.unpack(
                            GameLuckyBagJoinUser.Response::class.java
                        )
                        Logger.d(
                            " LuckyBenefitsListLog",
                            "直播间 winnerListList size === ${
                                response?.joinUserListList?.size
                            }"
                        )
                        // The qualified return exits only the ResultCallback lambda, handing the
                        // message to ApiRequests.send, not returning from gameLuckyBagJoinUser.
                        return@ResultCallback response
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                null
            },
            listener,
            errorListener
        )
    }

    /**
     * The start reply is read as a GameLuckyBagInfo.Response through the shared helper. The
     * caller's totalPrice is not read from the server but stamped onto the bean.
     */
    override fun gameLuckyBagStart(
        totalPrice: Int,
        request: GameLuckyBagStart.Request,
        listener: NetCallbacks.ResponseListener<GameLuckyBagInfoBean>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.send(
            mContext, request,
            APIConfigs.gameLuckyBagStart(),
            NetCallbacks.ResultCallback { response ->
                val bean = getGameLuckyBagInfoBean(response)
                // For example, totalPrice 500 with a non-null bean gives totalU = 500. When the
                // helper returned null, the safe call skips the assignment and null is passed on.
                bean?.totalU = totalPrice
                return@ResultCallback bean
            },
            listener,
            errorListener
        )
    }

    /**
     * Follows the same rules as gameLuckyBagJoinUser, but for the winner list payload.
     */
    override fun gameLuckyBagWinner(
        request: GameLuckyBagWinner.Request,
        listener: NetCallbacks.ResponseListener<GameLuckyBagWinner.Response?>,
        errorListener: NetCallbacks.ErrorCallback
    ) {
        ApiRequests.send(
            mContext, request,
            APIConfigs.gameLuckyBagWinner(),
            NetCallbacks.ResultCallback { response ->
                try {
                    if (response != null && response.code == ResultResponse.Code.SC_SUCCESS
                        && response.hasData() && response.data.`is`(
                            GameLuckyBagWinner.Response::class.java
                        )
                    ) {
                        // The unpacked GameLuckyBagWinner.Response shadows the Result parameter
                        // from here on.
                        val response = response.data.unpack(
                            GameLuckyBagWinner.Response::class.java
                        )
                        Logger.d(
                            " LuckyBenefitsListLog",
                            "直播间 winnerListList size === ${
                                response?.winnerListList?.size
                            }"
                        )
                        return@ResultCallback response
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }

                // Null is returned on a non-success code, missing data, a mismatched type or an
                // exception.
                null
            },
            listener,
            errorListener
        )
    }

}
