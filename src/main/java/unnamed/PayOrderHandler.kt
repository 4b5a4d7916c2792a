package unnamed

import android.content.Context
import com.android.billingclient.api.Purchase
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.profile.pay.ThirdPayBaseUtil
import com.ixdevex.uplive.proto.MallFansBuyDiamond
import com.ixdevex.uplive.proto.MallFansCancelDiamond
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel
import com.ixdevex.uplive.utils.scheduler.TaskScheduler

/**
 * The fan group page's engine: loads the followed groups and their join configs, buys or cancels a
 * membership with diamonds, leaves groups, and runs the store subscription through MallPayEngine.
 * Every result goes back to the page as one of the message codes below.
 */
class PayOrderHandler(manager: LiveManager) : MallPayEngine(manager) {

    companion object {
        const val LOAD_LIST = 10101
        const val LOAD_LIST_SUCCESS = 10102
        const val LOAD_LIST_FAILURE = 10103
        const val OPEN_CONFIG = 10104
        const val DIAMOND_CONFIG_SUCCESS = 10105
        const val PAY_DIAMOND = 10106
        const val NO_MONEY = 10107
        const val SUB_CONFIG_SUCCESS = 10108
        const val SUB_CONFIG_FAILURE = 10109
        const val TOGGLE_SELECT = 10110
        const val REMOVE_GROUPS = 10111
        const val REFRESH = 10112
        const val REFRESH_DONE = 10113
        const val NET_ERROR = 10114
        const val CANCEL_SUBSCRIPTION_RESULT = 10115
        const val CANCEL_SUBSCRIPTION = 10116
    }

    private val api = FansApiClient(manager.context)

    fun start() {
        initThirdPay()
        startPayUtil()
    }

    fun release() {
        releasePayUtil()
    }

    fun loadFollowList() {
        api.fetchFollowGroupList({ sendWhatObj(LOAD_LIST_SUCCESS, it) }, { sendWhat(LOAD_LIST_FAILURE) })
    }

    /** The anchor's subscription config, sent with the anchor's uid and name. */
    fun loadAnchorFansConfig(uid: Long, userName: String?) {
        api.fetchSubConfig({ sendWhatObj(SUB_CONFIG_SUCCESS, FansConfigResponse(it, uid, userName)) }, { sendWhat(SUB_CONFIG_FAILURE) })
    }

    /** The join config of one group, kept by the page under the group's id. */
    fun loadGroupFansConfig(gid: Long) {
        api.fetchSubConfig({ sendWhatObj(DIAMOND_CONFIG_SUCCESS, DiamondConfig(gid, it)) }, { sendWhat(SUB_CONFIG_FAILURE) })
    }

    /** 10026 when bought (the page refreshes), NO_MONEY when the balance is short, else 10025. */
    fun payWithDiamond(gid: Long, configId: Int, count: Int) {
        val request = MallFansBuyDiamond.Request.newBuilder().setGid(gid).setConfigId(configId).setCount(count).build()
        api.buyDiamond(request, { result ->
            when (result?.code) {
                ResultResponse.Code.SC_SUCCESS_VALUE -> sendWhat(10026)
                ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH_VALUE -> sendWhat(NO_MONEY)
                else -> sendWhat(10025)
            }
        }, { sendWhat(NET_ERROR) })
    }

    fun createSubscribeOrder(model: SubscribeModel) {
        requestSubscription(model)
    }

    fun startPay(model: MallOrderModel) {
        paySubscription(model)
    }

    fun placeOrder(info: OrderInfo) {
        validateOrderInfo(info)
    }

    fun verifyOrder(orderId: String?) {
        validateOrderId(orderId)
    }

    fun verifyPurchase(orderId: String?, productId: Int, purchase: Purchase?) {
        validatePurchaseData(orderId, productId, purchase)
    }

    fun verifyGooglePay(orderId: String?, payType: Int, purchaseData: String, signature: String) {
        validateSignedPurchase(orderId, payType, purchaseData, signature)
    }

    /** A store purchase not yet recorded for this user is validated like a fresh one. */
    fun reportPurchase(purchase: Purchase) {
        validatePurchaseData(purchase.b(), 0, purchase)
    }

    /** Each purchase the store still holds goes to the page as 100039, off the main thread. */
    fun queryPurchases(context: Context) {
        TaskScheduler.getInstance().execute {
            ThirdPayBaseUtil(null, null).queryPurchases(context)?.forEach { sendWhatObj(100039, it) }
        }
    }

    /** The diamond membership of the group ends; a null result means the server refused. */
    fun cancelSubscription(gid: Long) {
        val request = MallFansCancelDiamond.Request.newBuilder().setGid(gid).build()
        api.cancelDiamondFans(request, { sendWhatObj(CANCEL_SUBSCRIPTION_RESULT, it) }, { sendWhat(NET_ERROR) })
    }

    /** Leaves the groups; on success the list reloads. */
    fun removeGroups(gids: MutableList<Long>) {
        val request = FansApiGroupFollowCancel.Request.newBuilder().addAllGids(gids).build()
        api.cancelFollowGroup(request, { code ->
            if (code == ResultResponse.Code.SC_SUCCESS) sendWhat(REFRESH) else sendWhat(REFRESH_DONE)
        }, { sendWhat(NET_ERROR) })
    }
}
