/*
 * Fetches the recommended game list for a user and turns the protobuf reply into AsiaGameModel
 * objects sorted by index. getAsiaGameList builds a GameRecommendedList request with the uid and
 * hands it to ApiRequests.sendRequest with a parsing callback. The parsed list, or null, goes to
 * the caller's listener, and no error callback is supplied.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.model.AsiaGameModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.GameRecommendedList
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.Logger

class AsiaGameDaoImpl(val mContext: Context) : AsiaGameDao {

    override fun getAsiaGameList(uid: Long, listener: NetCallbacks.ResponseListener<MutableList<AsiaGameModel>>?) {
        ApiRequests.sendRequest<ResultResponse.Result, MutableList<AsiaGameModel>>(mContext,
                GameRecommendedList.Request.newBuilder().setUid(uid).build(),
                APIConfigs.getAsiaGameListUrl(),
                object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                    // Returns null in three cases: a null response (the !! throws inside the try),
                    // a failure or a reply of another type, or a reply that lists no games. The
                    // listener therefore never receives an empty list.
                    override fun callback(response: ResultResponse.Result?): MutableList<AsiaGameModel>? {
                        try {
                            response!!.let {
                                // Only a success carrying the expected type is unpacked.
                                if (it.code != ResultResponse.Code.SC_SUCCESS ||
                                    !it.data.`is`(GameRecommendedList.Response::class.java)) {
                                    return null
                                }
                                val data = it.data.unpack(GameRecommendedList.Response::class.java)
                                if (data.recommendedGamesCount > 0) {
                                    val gameModelList: MutableList<AsiaGameModel> = mutableListOf()
                                    response.let {
                                        data.recommendedGamesList.forEachIndexed { index, recommendedGameInfo ->
                                            val asiaGameModel = AsiaGameModel()
                                            asiaGameModel.desc = recommendedGameInfo.desc
                                            asiaGameModel.index = recommendedGameInfo.index
                                            asiaGameModel.icon = recommendedGameInfo.icon
                                            asiaGameModel.url = recommendedGameInfo.url
                                            gameModelList.add(asiaGameModel)
                                        }
                                    }
                                    // sortBy orders by index in ascending order and is stable, so
                                    // games with equal index keep the server's order. For indices
                                    // 3, 1, 2 the listener gets 1, 2, 3.
                                    if (gameModelList.size > 1) {
                                        gameModelList.sortBy {
                                            it.index
                                        }
                                    }
                                    return gameModelList
                                }
                            }

                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                        return null
                    }
                }, listener, null)
    }
}
