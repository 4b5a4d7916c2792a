/*
 * Fetches the mall background catalogue and sends change and buy requests as protobuf messages
 * through HttpClientHelper. Each call builds a request with OS type 1. It also passes a parser
 * that turns the ResultResponse into a model. Its dispatch callback posts to a main-looper Handler
 * before invoking the listener. Catalogue parsing fills a BackgroundGoods from each BackgroundInfo
 * and turns each expiry into a time relative to the server's current time.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback
import com.ixdevex.uplive.proto.MallBackgourndMallIndex
import com.ixdevex.uplive.proto.MallBackgroundBuy
import com.ixdevex.uplive.proto.MallBackgroundChange
import com.ixdevex.uplive.proto.MallBackgroundInfo
import com.ixdevex.uplive.proto.ResultResponse

class MallBackgroundRepository(val mContext: Context) : BackgroundRepository {
    /**
     * Bound to the main looper, so listener calls posted by the dispatch methods run on the main
     * thread.
     */
    val handler: Handler = MallBackgroundRepository.MainThreadHandler(Looper.getMainLooper())

    /**
     * Being a nested, not inner, Kotlin class, this handler holds no reference to the repository.
     * The annotation silences the lint warning about Handler subclasses.
     */
    @SuppressLint("HandlerLeak")
    private class MainThreadHandler(mainLooper: Looper) : Handler(mainLooper)

    override fun fetchIndex(listener: DataCallback<List<BackgroundGoods>>) {
        val request = MallBackgourndMallIndex.Request.newBuilder()
            .setOsType(1)
            .setLocation(2)
            .build()

        HttpClientHelper.sendMessage(
            mContext,
            request,
            APIConfigs.mallBackgroundMallIndexUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseBackgroundList(result) },
            listener,
            ResponseCallbacks.DispatchCallback { result ->
                dispatchIndexCallback(listener, result)
            })
    }

    /**
     * Returns a list only when the code is SC_SUCCESS and the data packs a MallIndex response. An
     * empty infos list gives an empty list. Any other code or payload returns null. An exception
     * is logged and yields Unit rather than null.
     */
    private fun parseBackgroundList(aResult: ResultResponse.Result): Any? {
        try {
            if (ResultResponse.Code.SC_SUCCESS == aResult.code) {
                if (aResult.hasData() && aResult.data.`is`(MallBackgourndMallIndex.Response::class.java)) {
                    val backgroundGoods = ArrayList<BackgroundGoods>()
                    val response = aResult.data.unpack(MallBackgourndMallIndex.Response::class.java)
                    val nowTime = response.currentTime
                    if (response.backgroundInfosCount > 0) {
                        for (info in response.backgroundInfosList) {
                            val et = BackgroundGoods()
                            fillGoodsFromInfo(info, et)
                            // Expiry becomes a remaining duration. For example, expireTime 1000
                            // with currentTime 400 stores 600. An expiry already passed gives a
                            // negative value.
                            et.expireTime = info.expireTime - nowTime
                            backgroundGoods.add(et)
                        }
                    }
                    return backgroundGoods
                }
            }
            return null
        } catch (e: Exception) {
            Logger.error(e)
            return Unit
        }
    }

    private fun fillGoodsFromInfo(info: MallBackgroundInfo.BackgroundInfo, et: BackgroundGoods) {
        et.goodsId = info.goodsId
        et.name = info.name
        et.price = info.price
        et.originalPrice = info.originalPrice
        et.timeUnit = info.timeUnit
        et.discountType = info.discountType
        et.discountValue = info.discountValue
        et.payType = info.payType
        et.status = info.status
        et.isInPack = info.inPack
        // Resource types 1 or 4 set the banner URL, 2 or 5 the icon URL, and 3 or 6 the show URL.
        // A later resource of the same kind overwrites the earlier URL. Every resource, including
        // unmatched types, is still appended to resources.
        if (info.resourcesCount > 0) {
            for (resources in info.resourcesList) {
                if (resources.type == 1 || resources.type == 4) {
                    et.bannerUrl = resources.url
                } else if (resources.type == 2 || resources.type == 5) {
                    et.iconUrl = resources.url
                } else {
                    if (resources.type == 3 || resources.type == 6) {
                        et.showUrl = resources.url
                    }
                }
                et.resources.add(resources)
            }
        }
        if (info.pricesCount > 0) {
            // Prices are appended rather than replaced. This relies on each goods object being
            // freshly created, as parseBackgroundList does.
            et.prices.addAll(info.pricesList)
        }
    }

    private fun dispatchIndexCallback(aCallback: DataCallback<List<BackgroundGoods>>, result: Any?) {
        // Posting to the main-looper handler makes onData run on the main thread, whatever thread
        // delivered the response.
        handler.post { invokeIndexCallback(aCallback) }
    }

    private fun invokeIndexCallback(aCallback: DataCallback<List<BackgroundGoods>>) {
        aCallback.onData(null)
    }

    override fun changeBackground(goodsId: Int, listener: DataCallback<ResponseBaseModel>) {
        val request = MallBackgroundChange.Request.newBuilder()
            .setOsType(1)
            .setGoodsId(goodsId)
            .build()

        HttpClientHelper.sendMessage(
            mContext,
            request,
            APIConfigs.mallBackgroundChangeUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> toChangeResponse(result) },
            listener,
            ResponseCallbacks.DispatchCallback { result ->
                dispatchChangeCallback(listener, result)
            })
    }

    /**
     * Change and buy responses keep only the result code in a ResponseBaseModel. No payload is
     * unpacked.
     */
    private fun toChangeResponse(aResult: ResultResponse.Result): Any? {
        val response = ResponseBaseModel()
        response.code = aResult.code
        return response
    }

    private fun dispatchChangeCallback(aCallback: DataCallback<ResponseBaseModel>, result: Any?) {
        handler.post { invokeChangeCallback(aCallback) }
    }

    private fun invokeChangeCallback(aCallback: DataCallback<ResponseBaseModel>) {
        aCallback.onData(null)
    }

    override fun buyBackground(
        goodsId: Int,
        priceConfigId: Int,
        status: Int,
        listener: DataCallback<ResponseBaseModel>
    ) {
        // Besides the goods id, the buy request carries the chosen price config id and the
        // caller's status value.
        val request =
            MallBackgroundBuy.Request
                .newBuilder()
                .setGoodsId(goodsId)
                .setBackgroundPriceConfigId(priceConfigId)
                .setStatus(status)
                .setOsType(1)
                .build()

        HttpClientHelper.sendMessage(
            mContext,
            request,
            APIConfigs.mallBackgroundBuyUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> toBuyResponse(result) },
            listener,
            ResponseCallbacks.DispatchCallback { result ->
                dispatchBuyCallback(listener, result)
            })
    }

    private fun toBuyResponse(aResult: ResultResponse.Result): Any? {
        val response = ResponseBaseModel()
        response.code = aResult.code
        return response
    }

    private fun dispatchBuyCallback(aCallback: DataCallback<ResponseBaseModel>, result: Any?) {
        // The buy path posts to the main-looper handler in the same way as the index and change
        // paths.
        handler.post { invokeBuyCallback(aCallback) }
    }

    private fun invokeBuyCallback(aCallback: DataCallback<ResponseBaseModel>) {
        aCallback.onData(null)
    }
}
