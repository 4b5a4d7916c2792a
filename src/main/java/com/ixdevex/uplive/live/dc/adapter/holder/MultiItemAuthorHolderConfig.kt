/*
 * Configures an author item in the multi-seat list: a fixed avatar URL suffix, an item-params flag
 * that is always true, and a circular avatar whose border marks the current speaker.
 */
package com.ixdevex.uplive.live.dc.adapter.holder

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.adapter.holder.MultiItemBaseHolder
import com.ixdevex.uplive.live.adapter.holder.MultiItemVoiceHolderConfig
import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel
import com.ixdevex.uplive.live.multipk.model.LiveAnchorInfo
import com.facebook.drawee.generic.RoundingParams
import unnamed.PageManager

class MultiItemAuthorHolderConfig(manager: PageManager, multiItemVoiceHolder: MultiItemBaseHolder) : MultiItemVoiceHolderConfig(manager, multiItemVoiceHolder) {

    fun getAvatartUrlFormat(): String {
        return "_100_100"
    }

    fun setItemParams(): Boolean {
        return true
    }

    override fun setAvatarParmas(roundingParams: RoundingParams) {
        roundingParams.run {
            // The highlight needs both getData results non-null with their flags true; otherwise
            // the border falls back to normalBoardWidth and white.
            setBorderWidth(if (getData<LiveLianMaiModel>()?.isSpeaking == true && getData<LiveAnchorInfo>()?.isVoiceFlag == true) manager.getDimenForPixSize(R.dimen.one_dp) else normalBoardWidth)
            setBorderColor(manager.getColor(if (getData<LiveLianMaiModel>()?.isSpeaking == true && getData<LiveAnchorInfo>()?.isVoiceFlag == true) R.color.multi_circle_color else R.color.white))
            setRoundAsCircle(true)
        }
    }

}
