/*
 * Holds one process-wide map from gift id to GiftModel, filled from both the gift list and the
 * pack list. A later entry with the same id replaces an earlier one.
 */
package com.ixdevex.uplive.game.gift

import androidx.collection.LongSparseArray

import unnamed.PanelGift as GiftModel

import unnamed.Logger

object GameLiveGiftCache {
    private val TAG = "GameSendGift"
    var allGiftModelsMap = LongSparseArray<GiftModel>()
    /**
     * A null list is skipped, but the current size is still logged.
     */
    fun putGiftListModels(giftModels: List<GiftModel>?) {
        giftModels?.forEach { model:GiftModel ->
            allGiftModelsMap.put(model.giftId, model)
        }
        Logger.d(TAG,"game send gift giftList memory cache allGiftModelsMap size : " + allGiftModelsMap.size())
    }

    fun putPackListModels(packGiftInfos: List<GiftModel>?) {
        packGiftInfos?.forEach { model:GiftModel ->
            allGiftModelsMap.put(model.giftId, model)
        }
        Logger.d(TAG,"game send gift packList memory cache allGiftModelsMap size : " + allGiftModelsMap.size())
    }

    fun clearCacheAllGift() {
        allGiftModelsMap.clear()
    }
}
