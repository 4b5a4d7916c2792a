package unnamed

import android.view.View
import com.ixdevex.uplive.live.model.LiveMultiModel
import com.facebook.drawee.generic.RoundingParams

/**
 * Draws one kind of seat for a seat holder: keeps the seat's model from bind, styles its avatar
 * (configureRounding) and shows its selection.
 */
open class MultiItemProcessor(val manager: LiveManager, val holder: MultiSeatViewHolder) {

    var model: LiveMultiModel? = null
        private set

    /** The avatar border when the ring is off: the seat's own one-dp width. */
    val defaultBorderWidth: Float
        get() = holder.oneDp

    open fun bind(data: LiveMultiModel) {
        model = data
    }

    open fun configureRounding(roundingParams: RoundingParams) {
        roundingParams.setBorderWidth(defaultBorderWidth)
        roundingParams.setRoundAsCircle(true)
    }

    /** A selected seat shows the seat's selection mark. */
    open fun updateSelectedView() {
        holder.selectedView.visibility = if (model?.isSelected() == true) View.VISIBLE else View.GONE
    }
}
