/*
 * Loads the data for the first-recharge dialog. It sends an empty MallFirstRechargeEventShow
 * request and converts the reply into a FirstRechargeDialogData holding the result code, the
 * broadcast strings and the reward items. Results go to the given listener and network failures go
 * to the error callback.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.MallFirstRechargeEventShow
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.FirstRechargeDialogData
import unnamed.FirstRechargeRewardItem
import unnamed.Logger

class FirstRechargeGiftDaoImpl(var context: Context) : FirstRechargeGiftDao {
    override fun getFirstRechargeDialogData(listener: NetCallbacks.ResponseListener<FirstRechargeDialogData>, errorListener: NetCallbacks.ErrorCallback) {
        ApiRequests.sendRequest<ResultResponse.Result, FirstRechargeDialogData>(context,
                MallFirstRechargeEventShow.Request.newBuilder().build(),
                APIConfigs.getFirstRechargeEventShow(),
                object : NetCallbacks.ResultCallback<ResultResponse.Result> {
                    // Once the response is non-null, a model is always returned. The code is
                    // copied before the try, so a reply that fails to parse still reaches the
                    // listener with its code, but without broadcasts or rewards.
                    override fun callback(response: ResultResponse.Result?): FirstRechargeDialogData {
                        val model = FirstRechargeDialogData()
                        response!!.run {
                            model.code = response.code
                            try {
                                data.`is`(MallFirstRechargeEventShow.Response::class.java)
                                // unpack throws when the payload holds another message type. The
                                // exception is logged and parsing stops at that point.
                                val data = data.unpack(MallFirstRechargeEventShow.Response::class.java)
                                val broadcasts = arrayListOf<String>()
                                if (data.broadcastsList != null && data.broadcastsList.size > 0) {
                                    for (item in data.broadcastsList) {
                                        broadcasts.add(item)
                                    }
                                }
                                // Each reward is copied field by field into a
                                // FirstRechargeRewardItem, keeping the server's order. A reply
                                // with no rewards leaves an empty list.
                                val giftInfoList = arrayListOf<FirstRechargeRewardItem>()
                                if (data.rewardInfoList != null && data.rewardInfoList.size > 0) {
                                    for (item in data.rewardInfoList) {
                                        val firstRechargeRewardItem = FirstRechargeRewardItem()
                                        firstRechargeRewardItem.setRewardAmount(item.rewardAmount)
                                        firstRechargeRewardItem.setRewardName(item.rewardName)
                                        firstRechargeRewardItem.setRewardType(item.rewardType)
                                        firstRechargeRewardItem.setRewardUrl(item.rewardUrl)
                                        giftInfoList.add(firstRechargeRewardItem)
                                    }
                                }
                                // Both lists are set only after both have been built, so a failure
                                // part way through leaves the model with neither.
                                model.setBroadcasts(broadcasts)
                                model.setRewardList(giftInfoList)
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                        }
                        return model
                    }

                },
                listener,
                errorListener)
    }


}
