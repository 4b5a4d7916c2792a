/*
 * Wraps one LiveEngine, built from the given manager, and forwards gift calls to it: balance
 * refreshes for the current user id, gift purchases, and a combined request for the gift label
 * list and valid pack info (both with scene 1) that ends with a balance refresh.
 */
package unnamed

import com.ixdevex.uplive.live.engine.LiveEngine
import com.ixdevex.uplive.proto.MallGiftLabelListSimple
import com.ixdevex.uplive.proto.PackInfoValid

class LiveEngineHelper(manager: LiveManager) {
    private val engine: LiveEngine = LiveEngine(manager)

    fun refreshEngine() {
        engine.requestGiftoBalance(UserSession.getUserId(), false)
    }

    fun sendGift(gift: GiftInfo?) {
        engine.buyGift(gift)
    }

    fun requestGiftAndPackInfo() {
        val request = GiftLabelRequest()
        val simpleRequest = MallGiftLabelListSimple.Request.newBuilder()
            .setScene(1)
            .build()
        request.setRequest(simpleRequest)
        request.setNeedRefresh(false)
        engine.getGiftLabelListOrSimple(request)

        val packRequest = PackInfoValid.Request.newBuilder()
            .setScene(1)
            .build()
        engine.getPackInfoValid(packRequest)
        // The balance request goes last, after the label and pack requests, with the same
        // arguments that refreshEngine uses.
        engine.requestGiftoBalance(UserSession.getUserId(), false)
    }
}
