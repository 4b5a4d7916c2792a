/*
 * Holds one fans gift's id, name, icon and price, plus diamond cost and display flags.
 */
package com.ixdevex.uplive.live.fansgroup

import unnamed.PanelGift as GiftModel

data class FansGiftModel(
    val giftId: Long,
    var name: String?,
    val icon: String,
    val price: Int
) {
    var diamond: Int? = 0
    var isShowFansGiftDialog = true
    var giftModel: GiftModel? = null
}
