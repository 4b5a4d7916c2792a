/*
 * Model for one home page icon in a view-binding list. The HomeIconType annotation limits its type
 * to the six constants from 100 to 105 below. passRedDot and giftPack are mutable extras that a
 * given icon type may set. The class is open, so other icon models can extend it.
 */
package com.ixdevex.uplive.sharkhome.ludo.model

import androidx.annotation.IntDef
import com.ixdevex.uplive.base.adapter.BaseViewBindingModel
import com.ixdevex.uplive.model.json.HomePageRecharge

open class LudoHomeIcon(
    @HomeIconType
    var type: Int
) : BaseViewBindingModel() {

    /**
     * Lint checks Int values annotated with HomeIconType against these six constants only.
     */
    @IntDef(
        HOME_ICON_MANOR,
        HOME_ICON_SHOP,
        HOME_ICON_PASS,
        HOME_ICON_GIFT_PACK,
        HOME_ICON_FIRST_RECHARGE,
        HOME_ICON_ACTIVITY
    )
    annotation class HomeIconType

    var passRedDot: Boolean = false

    var giftPack: HomePageRecharge.DataDTO.PacksDTO? = null

    companion object {
        /**
         * ludo manor 100
         */
        const val HOME_ICON_MANOR = 100

        /**
         * ludo shop 101
         */
        const val HOME_ICON_SHOP = 101

        /**
         * battle pass 102
         */
        const val HOME_ICON_PASS = 102

        /**
         * gift pack 103
         */
        const val HOME_ICON_GIFT_PACK = 103


        /**
         * first recharge 104
         */
        const val HOME_ICON_FIRST_RECHARGE = 104

        /**
         * activity 105
         */
        const val HOME_ICON_ACTIVITY = 105
    }
}
