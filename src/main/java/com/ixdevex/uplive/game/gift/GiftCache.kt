/*
 * Keeps one process-wide map of panel gifts keyed by long id. It is filled from regular gift lists
 * by giftId and from pack gifts by packGiftId(), and clear empties it.
 */
package com.ixdevex.uplive.game.gift

import androidx.collection.LongSparseArray
import unnamed.PanelGift
import unnamed.Logger

object GiftCache {

    private const val TAG = "GameSendGift"

    /**
     * Both kinds share this map, so a later entry with an equal key replaces the earlier one.
     */
    var allGiftModelsMap = LongSparseArray<PanelGift>()

    fun clear() {
        allGiftModelsMap.clear()
    }

    fun cacheGiftList(giftModels: MutableList<PanelGift>?) {
        // A null list adds nothing, but the size is still logged.
        giftModels?.forEach {
            allGiftModelsMap.put(it.giftId, it)
        }
        Logger.d(TAG, "game send gift giftList memory cache allGiftModelsMap size : ${allGiftModelsMap.size()}")
    }

    fun cachePackGifts(packGiftInfos: List<PanelGift>?) {
        packGiftInfos?.forEach {
            allGiftModelsMap.put(it.packGiftId(), it)
        }
        Logger.d(TAG, "game send gift packList memory cache allGiftModelsMap size : ${allGiftModelsMap.size()}")
    }
}
