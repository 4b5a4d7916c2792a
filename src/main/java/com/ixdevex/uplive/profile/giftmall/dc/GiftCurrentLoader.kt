package com.ixdevex.uplive.profile.giftmall.dc

import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes a loaded gift wall (this season's gifts and the gift records) into the gift records page:
 * with the wall switched on (switchStatus 1) its lists are replaced and merged
 * (GiftRecords2DC.setGiftMallFilterModel); a wall switched off shows both pages empty.
 */
suspend fun loadGiftCurrentModel(giftCurrentModel: GiftCurrentModel, giftRecords2DC: GiftRecords2DC) {
    if (giftCurrentModel.switchStatus == 1) {
        giftRecords2DC.giftCurrentInfoModels.clear()
        giftCurrentModel.infos?.let { giftRecords2DC.giftCurrentInfoModels.addAll(it) }
        giftRecords2DC.giftRecordModels.clear()
        giftCurrentModel.giftRecordList?.let { giftRecords2DC.giftRecordModels.addAll(it) }
        giftRecords2DC.setGiftMallFilterModel()
    } else {
        withContext(Dispatchers.Main) {
            giftRecords2DC.setGiftCurrentError()
        }
    }
}
