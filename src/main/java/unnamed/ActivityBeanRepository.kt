/*
 * Talks to the server about activity-bean levels: it loads the level config, buys a level
 * privilege, receives a level reward and reads a feature switch. Each public method sends a
 * protobuf request to an APIConfigs URL through HttpClientHelper. It also passes a parser lambda
 * that turns the ResultResponse.Result into a model or response object for the caller's
 * DataCallback. The parsers also write into UserSession (lucky coins, diamonds, the AReward flag),
 * and the switch parser posts a BeanRefreshEvent. The only state the class holds is mainHandler,
 * which delivers null to the level-config listener on the main thread when that request fails.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse
import com.ixdevex.uplive.activereward.model.PrivilegeConfigModel
import com.ixdevex.uplive.activereward.model.TaskLevelConfig
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ActivityBeanLevelBuyPrivilege
import com.ixdevex.uplive.proto.ActivityBeanLevelConfig
import com.ixdevex.uplive.proto.ActivityBeanLevelKg
import com.ixdevex.uplive.proto.ActivityBeanLevelReceive
import com.ixdevex.uplive.proto.ResultResponse

/**
 * ActivityBean 等级数据仓库
 *
 * 实现 [ActivityBeanApi]，负责：
 * - 等级配置拉取：等级、经验、限时、等级列表（TaskLevelConfig）、已领取特权/物品等（[loadBeanLevelConfig] / [fillBeanLevelModel]）；
 * - 购买/领取相关 Proto 解析：buyPrivilege → [buildBuyPrivilegeResponse]，receiveLevel → [buildReceiveResponse]；
 * - 功能开关拉取：[fetchKgSwitch] → [handleKgResult]
 *
 * 请求失败时，等级配置的 listener 在主线程收到 null。
 */
class ActivityBeanRepository(val context: Context) : ActivityBeanApi {

    /**
     * Bound to the main looper, so the null result from postNullResult reaches the listener on the
     * main thread.
     */
    private val mainHandler = MainHandler(Looper.getMainLooper())

    /**
     * Copies the scalar fields, then maps the level list and its privilege entries into model
     * classes. Each TaskLevelConfig also carries the user's own level and exp next to that row's
     * level and exp threshold.
     */
    private fun fillBeanLevelModel(response: ActivityBeanLevelConfig.Response, model: ActivityBeanConfigModel) {
        model.level = response.level
        model.exp = response.exp
        model.totalExp = response.totalExp
        model.limitTime = response.limitTime
        model.currentBean = response.currentBean
        // The list is only assigned when the response has entries; with zero entries the model
        // keeps whatever list value it already had.
        if (response.listCount > 0) {
            model.list = ArrayList()
            for (grade: ActivityBeanLevelConfig.TaskLevelConfigList in response.listList) {
                val taskLevelConfig = TaskLevelConfig()
                taskLevelConfig.userLevel = response.level
                taskLevelConfig.userExp = response.exp
                taskLevelConfig.level = grade.level
                taskLevelConfig.exp = grade.exp
                taskLevelConfig.discount = grade.discount
                taskLevelConfig.goodsName = grade.goodsName
                taskLevelConfig.goodsUrl = grade.goodsUrl
                taskLevelConfig.privilegeGoodsOriDiamond = grade.privilegeGoodsOriDiamond
                taskLevelConfig.privilegeGoodsDiamond = grade.privilegeGoodsDiamond
                taskLevelConfig.privilegeGoodsBean = grade.privilegeGoodsBean
                // The same rule applies to privilegeConfig: a level with no privilege entries
                // leaves that field as TaskLevelConfig initialises it.
                if (grade.privilegeConfigCount > 0) {
                    taskLevelConfig.privilegeConfig = ArrayList()
                    for (configBean: ActivityBeanLevelConfig.PrivilegeConfig in grade.privilegeConfigList) {
                        val configModel = PrivilegeConfigModel()
                        configModel.goodsName = configBean.goodsName
                        configModel.goodsUrl = configBean.goodsUrl
                        configModel.goodsAmount = configBean.goodsAmount
                        configModel.goodsPrice = configBean.goodsPrice
                        configModel.type = configBean.type
                        configModel.time = configBean.time
                        taskLevelConfig.privilegeConfig?.add(configModel)
                    }
                }
                model.list?.add(taskLevelConfig)
            }
        }
        if (response.receivePrivilegeCount > 0) {
            // Copies the repeated ints into a fixed-size IntArray. For example, a list of [3, 5]
            // gives an array of size 2 holding 3 then 5.
            model.receivePrivilege = IntArray(response.receivePrivilegeCount)
            val len = response.receivePrivilegeCount
            for (i in 0 until len) {
                model.receivePrivilege?.set(i, response.receivePrivilegeList[i])
            }
        }
        // Follows the same pattern as receivePrivilege; an empty receiveGoods list leaves
        // model.receiveGoods unset.
        if (response.receiveGoodsCount > 0) {
            model.receiveGoods = IntArray(response.receiveGoodsCount)
            val len = response.receiveGoodsCount
            for (i in 0 until len) {
                model.receiveGoods?.set(i, response.receiveGoodsList[i])
            }
        }
    }

    /**
     * Parser for fetchKgSwitch. It stores the switch in UserSession and posts BeanRefreshEvent so
     * subscribers can refresh. Any exception is logged and skips the session update and the event.
     * It returns null in every case, and fetchKgSwitch registers no listener for it anyway.
     */
    private fun handleKgResult(result: ResultResponse.Result?): Any? {
        try {
            if (result?.code == ResultResponse.Code.SC_SUCCESS) {
                result.data.`is`(ActivityBeanLevelKg.Response::class.java)
            }
            val response = result!!.data.unpack(ActivityBeanLevelKg.Response::class.java)
            Logger.d("ActivityBeanLevelKg", "switch " + response.kg)
            // kg is converted to Int and compared with 1: a value of 1 sets the flag true, while 0
            // or 2 set it false.
            UserSession.setAReward(response.kg.toInt() == 1)
            EventBusUtils.post(BeanRefreshEvent())
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }

    /**
     * Returns a filled model only when the code is SC_SUCCESS, data is present and the packed type
     * is ActivityBeanLevelConfig.Response. Any other case, or an exception, returns null.
     */
    private fun handleBeanLevelResult(result: ResultResponse.Result): Any? {
        try {
            if (result.code == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.data.`is`(ActivityBeanLevelConfig.Response::class.java)) {
                val response = result.data.unpack(ActivityBeanLevelConfig.Response::class.java)
                val model = ActivityBeanConfigModel()
                if (response != null) {
                    fillBeanLevelModel(response, model)
                    // Also caches currentBean as the session's lucky coin count, so the session
                    // matches the freshly loaded config.
                    UserSession.setLuckyCoins(response.currentBean)
                }
                return model
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return null
    }

    /**
     * Error path for loadBeanLevelConfig: the error object o is not passed on, and the listener
     * just receives null, posted to the main thread.
     */
    private fun <T> postNullResult(listener: ResponseCallbacks.DataCallback<T>, o: Any?) {
        mainHandler.post { notifyNullResult(listener) }
    }

    private fun <T> notifyNullResult(listener: ResponseCallbacks.DataCallback<T>) {
        listener.onData(null)
    }

    /**
     * Records only the requested level and the result code; the response payload is not read. If
     * result is null, code is null.
     */
    private fun buildReceiveResponse(level: Int, result: ResultResponse.Result?): Any? {
        val response = ActivityBeanReceiveResponse()
        try {
            response.level = level
            response.code = result?.code
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return response
    }

    /**
     * Code and level are set before unpacking, so they are present in the returned object even
     * when unpacking throws. Once data is unpacked, the session's lucky coins and diamonds are
     * updated from it. Exceptions are logged, and the partly filled response is still returned.
     */
    private fun buildBuyPrivilegeResponse(level: Int, result: ResultResponse.Result?): Any? {
        val response = ActivityBeanBuyPrivilegeResponse()
        try {
            response.code = result?.code
            response.level = level
            if (result?.code == ResultResponse.Code.SC_SUCCESS) {
                result.data.`is`(ActivityBeanLevelBuyPrivilege.Response::class.java)
            }
            val data = result!!.data.unpack(ActivityBeanLevelBuyPrivilege.Response::class.java)
            response.response = data
            UserSession.setLuckyCoins(data.beanAmount)
            UserSession.setDiamond(data.diamond)
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return response
    }

    /**
     * Sends an empty config request. The listener gets handleBeanLevelResult's model, and network
     * errors are turned into a null delivery by postNullResult.
     */
    override fun loadBeanLevelConfig(listener: ResponseCallbacks.DataCallback<ActivityBeanConfigModel?>) {
        HttpClientHelper.sendMessage(
            context,
            ActivityBeanLevelConfig.Request.newBuilder().build(),
            APIConfigs
                .beanLevelConfigUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> handleBeanLevelResult(result) },
            listener,
            ResponseCallbacks.ErrorCallback { o -> postNullResult(listener, o) }
        )
    }

    /**
     * Unlike loadBeanLevelConfig, the caller's errorListener is passed straight through, so
     * failures arrive as errors rather than as null data.
     */
    override fun buyPrivilege(
        level: Int,
        listener: ResponseCallbacks.DataCallback<ActivityBeanBuyPrivilegeResponse>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        HttpClientHelper.sendMessage(
            context,
            ActivityBeanLevelBuyPrivilege.Request.newBuilder().setLevel(level).build(),
            APIConfigs
                .beanLevelBuyPrivilegeUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> buildBuyPrivilegeResponse(level, result) },
            listener,
            errorListener
        )
    }

    override fun receiveLevel(
        level: Int,
        listener: ResponseCallbacks.DataCallback<ActivityBeanReceiveResponse>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        HttpClientHelper.sendMessage(
            context,
            ActivityBeanLevelReceive.Request.newBuilder().setLevel(level).build(),
            APIConfigs.beanLevelReceiveUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> buildReceiveResponse(level, result) },
            listener,
            errorListener
        )
    }

    /**
     * Fire-and-forget: it sends no request body and registers no data or error callbacks, so its
     * only effects come from handleKgResult.
     */
    override fun fetchKgSwitch() {
        HttpClientHelper.sendMessage<Any, ResultResponse.Result>(
            context,
            null,
            APIConfigs.beanLevelKgUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> handleKgResult(result) },
            null,
            null
        )
    }

    /**
     * A plain Handler on the given looper with no overrides; it is only used to post Runnables.
     */
    private class MainHandler(looper: Looper) : Handler(looper)
}
