/*
 * Fetches, buys and switches live-room backgrounds by sending protobuf requests through
 * ApiRequests.send. Each request is paired with a ResultCallback that turns the
 * ResultResponse.Result into the value handed to the ResponseListener. Network errors are posted
 * through a main-looper Handler, so the listener then receives null on the main thread.
 * getWallPaperList unpacks the index response and copies each BackgroundInfo into a
 * LiveWallPaperModel through info2Model, computing leftTime against the server's currentTime. Buy
 * and change report only the result code.
 */
package com.ixdevex.uplive.live.wallpaper.dao

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.net.NetCallbacks.ResultCallback
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.proto.MallBackgourndMallIndex
import com.ixdevex.uplive.proto.MallBackgroundBuy
import com.ixdevex.uplive.proto.MallBackgroundChange
import com.ixdevex.uplive.proto.MallBackgroundInfo
import com.ixdevex.uplive.proto.ResultResponse

import unnamed.Logger

class LiveWallPaperDaoImpl(val mContext: Context) : LiveWallPaperDao {

    /**
     * Bound to the main looper; its only use is posting the null response from each ErrorListener.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * Copies scalar fields by overwriting them, but appends to the model's existing resources and
     * priceConfigs lists, so mapping the same model twice duplicates those entries. When several
     * resources share a size, the last one in the list sets that cover URL.
     */
    private fun info2Model(info: MallBackgroundInfo.BackgroundInfo, model: LiveWallPaperModel) {
        model.goodsId = info.goodsId
        model.name = info.name
        model.price = info.price
        model.originalPrice = info.originalPrice
        model.timeUnit = info.timeUnit
        model.discountType = info.discountType
        model.discountValue = info.discountValue
        model.payType = info.payType
        model.status = info.status
        model.inPack = info.inPack

        model.vipGrade = info.vipGrade
        if (info.resourcesCount > 0) {
            for (resources in info.resourcesList) {
                // resource type: 1/4 large, 2/5 middle, 3/6 small
                when (resources.type) {
                    1, 4 -> {
                        model.largeImgUrl = resources.url
                    }
                    2, 5 -> {
                        model.middleImgUrl = resources.url
                    }
                    3, 6 -> {
                        model.smallImgUrl = resources.url
                    }
                }
                // Every resource is kept, including types outside 1–6 that set no cover URL.
                model.resources.add(resources)
            }
        }
        if (info.pricesCount > 0) {
            model.priceConfigs.addAll(info.pricesList)
        }
    }

    /**
     * 购买直播间背景
     */
    override fun buyWallPaper(goodsId: Int, priceConfigId: Int, status: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        // Status and price config id are passed through unchanged; osType is always 1 for every
        // request built here.
        val request: MallBackgroundBuy.Request = MallBackgroundBuy.Request.newBuilder()
                .setGoodsId(goodsId)
                .setBackgroundPriceConfigId(priceConfigId)
                .setStatus(status)
                .setOsType(1)
                .build()
        // The callback keeps only the code from the result. On a network error the listener gets
        // null instead of a model, so callers must handle null.
        ApiRequests.send(mContext, request, APIConfigs.getLiveWallPaperBuyUrl(),
                ResultCallback { result: ResultResponse.Result ->
                    ResponseBaseModel().also {
                        it.code = result.getCode()
                    }
                }, listener, NetCallbacks.ErrorListener {
            // Posting keeps the null delivery on the main thread, whichever thread reports the
            // error.
            handler.post { listener.onResponse(null) }
        }
        )
    }

    /**
     * 使用 已购/免费/过期 的直播间背景
     */
    override fun changeWallPaper(goodsId: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        // Unlike the buy request, only the goods id varies here; osType is fixed at 1.
        val request: MallBackgroundChange.Request = MallBackgroundChange.Request.newBuilder()
                .setOsType(1)
                .setGoodsId(goodsId)
                .build()
        // Shares the buy flow's handling: only the code reaches the listener on success, and null
        // arrives on the main thread on error.
        ApiRequests.send(mContext, request, APIConfigs.getLiveWallPaperChangeUrl(),
                ResultCallback { result: ResultResponse.Result ->
                    ResponseBaseModel().also {
                        it.code = result.getCode()
                    }
                }, listener, NetCallbacks.ErrorListener {
            handler.post { listener.onResponse(null) }
        }
        )
    }

    /**
     * 获取直播间背景
     */
    override fun getWallPaperList(listener: NetCallbacks.ResponseListener<List<LiveWallPaperModel>?>) {
        val request: MallBackgourndMallIndex.Request = MallBackgourndMallIndex.Request.newBuilder()
                .setOsType(1)
                .setLocation(2)
                .build()
        ApiRequests.send(mContext, request, APIConfigs.getLiveWallPaperListUrl(),
                ResultCallback { result: ResultResponse.Result ->
                    try {
                        // All three checks must pass before unpack is attempted. If any fails, the
                        // listener gets null rather than an empty list, while a successful
                        // response with no background infos yields an empty list.
                        if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(MallBackgourndMallIndex.Response::class.java)) {
                            val list = ArrayList<LiveWallPaperModel>()

                            val responseData = result.data.unpack(MallBackgourndMallIndex.Response::class.java)
                            val currentTime = responseData.currentTime
                            if (responseData.backgroundInfosCount > 0) {
                                for (info in responseData.backgroundInfosList) {
                                    val model = LiveWallPaperModel()
                                    info2Model(info, model)
                                    // Remaining time uses the server's clock, not the device's;
                                    // for example, expireTime 1000 and currentTime 400 give 600,
                                    // and any value of zero or below makes isExpired true.
                                    model.leftTime = info.expireTime - currentTime
                                    list.add(model)
                                }
                            }
                            list
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown while unpacking or mapping are logged here instead of
                        // propagating out of the callback.
                        Logger.logError(e)
                        null
                    }
                }, listener, NetCallbacks.ErrorListener {
            handler.post { listener.onResponse(null) }
        }
        )
    }

}
