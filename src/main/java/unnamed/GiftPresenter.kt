package unnamed

import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.proto.MallGiftSend

/**
 * The requests of the gift records page (GiftMallFragmentHandler), answered to it by message:
 * the user's current gifts and records 100002 (100018 when they failed or the gift wall is off);
 * a gift's sender 100006 for a current gift's detail, 100013 for a record's; a gift sent to the
 * user from the page 100004 (arg1 the caller: 0 lights a gift up, 1 gives it from its detail) or
 * 100017 (given from a record), with 100011 false while it goes and true once answered; a gift
 * sent from the mall panel 100004 with arg1 2; the gift catalogue 100010.
 */
class GiftPresenter(manager: LiveManager) : MessageSender(manager) {

    private val repository: GiftMallDataSource = GiftMallRepository(manager.context)
    private val mallApi = MallNetRequester(manager.context)

    fun loadGifts(uid: Long) {
        repository.fetchGiftCurrent(uid) { model ->
            if (model != null && model.switchStatus == 1) sendWhatObj(100002, model) else sendWhat(100018)
        }
    }

    /** detail: the sender of a current gift (100006), else of a record (100013). */
    fun loadUserInfo(uid: Long, detail: Boolean) {
        repository.fetchUserBriefInfo(uid) { infos ->
            sendWhatObj(if (detail) 100006 else 100013, infos?.firstOrNull())
        }
    }

    /** Sends one of the gift to the user; from tells the caller (0, 1 or 2, see above). */
    fun checkGift(uid: Long, giftId: Long, from: Int) {
        sendWhatObj(100011, false)
        val request = MallGiftSend.Request.newBuilder()
            .setGiftId(giftId.toInt())
            .setRid(uid)
            .setAmount(1)
            .setScene(1)
            .setTransactionId(UserPreferences.getUserId().toString() + "-" + uid + "-" + giftId + "-" + System.currentTimeMillis())
            .build()
        mallApi.sendGiftToTarget(request, APIConfigs.mallGiftSendUrl(), { response ->
            onGiftSent(response, from)
        }, { onGiftSent(null, from) })
    }

    private fun onGiftSent(response: GiftSendResponse?, from: Int) {
        sendWhatObj(100011, true)
        if (from == 2) sendWhatObj(100017, response) else sendWhatObjArg(100004, response, from)
    }

    fun sendMallGift(request: MallGiftSend.Request) {
        mallApi.sendGiftToTarget(request, APIConfigs.mallGiftSendUrl(), { response ->
            sendWhatObjArg(100004, response, 2)
        }, { sendWhatObjArg(100004, null, 2) })
    }

    fun loadBalance() {
        mallApi.getGiftCatalog({ data -> sendWhatObj(100010, data) }, null)
    }
}
