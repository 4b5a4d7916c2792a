package com.ixdevex.uplive.main.sliver

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.main.model.SliverExchangeConfig
import com.ixdevex.uplive.main.model.SliverExchangeConfigModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks.ErrorCallback
import com.ixdevex.uplive.net.NetCallbacks.ResponseListener
import com.ixdevex.uplive.net.NetCallbacks.ResultCallback
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilver
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilverConfig
import com.ixdevex.uplive.proto.mall.MallSilverExchangeUCoin
import com.ixdevex.uplive.proto.mall.MallSilverExchangeUCoinConfig
import unnamed.Logger
import unnamed.UserInfoUtils
import unnamed.UserSession

/**
 * The diamond-to-silver exchange calls of the app backend: the offers (config) and the exchange
 * (and the same two for silver to U coins).
 * The exchange answers with the reply's result code, so a caller can tell a short balance from
 * another failure; on success the new diamond and silver balances are stored first.
 */
class SliverDao {

    fun getSliverExchangeConfig(
        request: MallDiamondExchangeSilverConfig.Request,
        listener: (SliverExchangeConfigModel?) -> Unit,
        errorListener: (Any?) -> Unit
    ) {
        ApiRequests.post(AppConfig.appContext, request, APIConfigs.getExchangeSliverConfigUrl(),
            ResultCallback<ResultResponse.Result> {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.data.`is`(MallDiamondExchangeSilverConfig.Response::class.java)) {
                        val data = it.data.unpack(MallDiamondExchangeSilverConfig.Response::class.java)
                        val configs = ArrayList<SliverExchangeConfig>()
                        for (config in data.configList) {
                            configs.add(SliverExchangeConfig(config.diamond, config.silver))
                        }
                        // A custom amount gives 1000 silver a diamond, as the game-room dao reads it.
                        return@ResultCallback SliverExchangeConfigModel(1000, configs)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                null
            },
            ResponseListener<SliverExchangeConfigModel?> { listener(it) },
            ErrorCallback { errorListener(it) })
    }

    fun exchangeSliver(
        request: MallDiamondExchangeSilver.Request,
        listener: (ResponseBaseModel?) -> Unit,
        errorListener: (Any?) -> Unit
    ) = exchange(request, APIConfigs.getExchangeSliverUrl(), MallDiamondExchangeSilver.Response::class.java, { data ->
        UserInfoUtils.updateDiamond(data.diamond, "SliverDao_exchangeSliver")
        UserInfoUtils.updateSilver(data.silver)
    }, listener, errorListener)

    /** Posts an exchange; on success the reply's balances are stored (store) before the result code goes out. */
    private fun <T : com.google.protobuf.Message> exchange(
        request: com.google.protobuf.Message, url: String, type: Class<T>, store: (T) -> Unit,
        listener: (ResponseBaseModel?) -> Unit, errorListener: (Any?) -> Unit
    ) {
        ApiRequests.post(AppConfig.appContext, request, url,
            ResultCallback<ResultResponse.Result> {
                if (it == null) return@ResultCallback null
                try {
                    if (it.code == ResultResponse.Code.SC_SUCCESS && it.data.`is`(type)) {
                        store(it.data.unpack(type))
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                ResponseBaseModel().apply {
                    code = it.code
                    msg = it.msg
                }
            },
            ResponseListener<ResponseBaseModel?> { listener(it) },
            ErrorCallback { errorListener(it) })
    }

    /** The silver to U-coin offers (the U-coin exchange page); null when they could not be read. */
    fun getUCoinExchangeConfig(
        listener: (List<MallSilverExchangeUCoinConfig.Response.Config>?) -> Unit,
        errorListener: (Any?) -> Unit
    ) {
        ApiRequests.post(AppConfig.appContext, MallSilverExchangeUCoinConfig.Request.newBuilder().build(), APIConfigs.getExchangeUCoinConfigUrl(),
            ResultCallback<ResultResponse.Result> {
                try {
                    if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.data.`is`(MallSilverExchangeUCoinConfig.Response::class.java)) {
                        return@ResultCallback it.data.unpack(MallSilverExchangeUCoinConfig.Response::class.java).configList
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
                null
            },
            ResponseListener<List<MallSilverExchangeUCoinConfig.Response.Config>?> { listener(it) },
            ErrorCallback { errorListener(it) })
    }

    /** Exchanges silver for U coins; on success the new silver and U-coin (bill) balances are stored first. */
    fun exchangeUCoin(
        request: MallSilverExchangeUCoin.Request,
        listener: (ResponseBaseModel?) -> Unit,
        errorListener: (Any?) -> Unit
    ) = exchange(request, APIConfigs.getExchangeUCoinUrl(), MallSilverExchangeUCoin.Response::class.java, { data ->
        UserInfoUtils.updateSilver(data.silver)
        UserSession.setBill(data.bill)
    }, listener, errorListener)
}
