/*
 * Draws a multi-seat avatar as a circle. The border is highlighted only while the seat model is
 * speaking with the mic open.
 */
package unnamed

import com.aig.ludoup.R
import com.ixdevex.uplive.live.model.LiveMultiModel
import com.facebook.drawee.generic.RoundingParams

class MultiItemAvatarProcessor(manager: LiveManager, multiItemVoiceHolder: MultiSeatViewHolder) :
    MultiItemProcessor(manager, multiItemVoiceHolder) {

    fun getImageSizeSuffix(): String {
        // The suffix is fixed and does not depend on the seat or the model.
        return "_100_100"
    }

    override fun configureRounding(roundingParams: RoundingParams) {
        // The width is one dp only when speaking and the mic is open. A null model, silence or a
        // closed mic falls back to defaultBorderWidth.
        roundingParams.setBorderWidth(
            if (model?.speaking == true) {
                if (model?.isMicOpen() == true) {
                    manager.getDimenForPixSize(R.dimen.one_dp).toFloat()
                } else {
                    defaultBorderWidth
                }
            } else {
                defaultBorderWidth
            }
        )
        // The colour uses the same condition as the width, so the highlight colour and width
        // always appear together.
        roundingParams.setBorderColor(
            manager.getColor(
                if (model?.speaking == true && model?.isMicOpen() == true) {
                    R.color.multi_circle_color
                } else {
                    R.color.white
                }
            )
        )
        roundingParams.setRoundAsCircle(true)
    }

    fun isBorderEnabled(): Boolean {
        // Always false, whatever the model state.
        return false
    }
}
