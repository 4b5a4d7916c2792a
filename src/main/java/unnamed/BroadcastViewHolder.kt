/*
 * The broadcast row of the multi-seat list: it shows the room's broadcast text, a title as an
 * image or as text depending on the build variant, and the author's avatar. Avatar sizing,
 * rounding, selection and binding go to a MultiItemAvatarProcessor that is built with this holder,
 * and bind feeds it the model before the superclass bind runs. updateView runs the superclass
 * update first, then sizes the container, refreshes the broadcast text and wires the click that
 * opens the room's broadcast popup. Each visibility change is also reported to VdsAgent.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.live.model.LiveMultiModel
import com.facebook.drawee.generic.RoundingParams
import com.growingio.android.sdk.autoburry.VdsAgent

class BroadcastViewHolder(manager: LiveManager, itemView: View, listener: ItemListener?) : MultiSeatViewHolder(manager, itemView, listener) {

    var ivTitle: View? = null
    val llBroadCast: View
    private val titleView: TextView
    val tvBroadcast: TextView
    /**
     * Property initializers and init blocks run in declaration order, so this processor exists
     * before the init block below, but avatarView is assigned only after it.
     */
    private val broadcastManager = MultiItemAvatarProcessor(manager, this)

    init {
        llBroadCast = itemView.findViewById(R.id.llBroadCast)
        titleView = itemView.findViewById(R.id.tvTitle)
        tvBroadcast = itemView.findViewById(R.id.tvBroadcast)
        // In image-title mode ivTitle is shown if the layout has it and the text title is hidden.
        // In text-title mode ivTitle stays null and the title reads the localized string plus a
        // colon.
        if (!BuildVariant.isTextTitleMode()) {
            ivTitle = itemView.findViewById(R.id.ivTitle)
            if (ivTitle != null) {
                ivTitle!!.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(ivTitle!!, View.VISIBLE)
            }
            titleView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(titleView, View.GONE)
        } else {
            titleView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE)
            titleView.text = manager.getString(R.string.room_broadcast_title) + ":"
        }
    }

    /** The scrolling broadcast text, which needs focus to scroll. */
    fun getFocusView(): View = tvBroadcast

    /** The broadcast area, where a touch opens the broadcast editor. */
    fun getBroadcastView(): View = llBroadCast

    /** The author's avatar, where a touch acts as a seat tap (the room reads it as a field). */
    @JvmField
    val avatarView: View = itemView.findViewById(R.id.sdAvatar)

    override val avatarWidthRes: Int
        get() = R.dimen.mulit_voice_author_avatar_width

    override val imageSuffix: String
        get() = broadcastManager.getImageSizeSuffix()

    override fun configureRounding(roundingParams: RoundingParams) {
        broadcastManager.configureRounding(roundingParams)
    }

    override fun bind(data: LiveMultiModel) {
        broadcastManager.bind(data)
        super.bind(data)
    }

    override fun setInfoContainerVisible(show: Boolean) {
        // INVISIBLE rather than GONE, so the broadcast area keeps its layout space while hidden.
        val visible = if (show) View.VISIBLE else View.INVISIBLE
        llBroadCast.visibility = visible
        VdsAgent.onSetViewVisibility(llBroadCast, visible)
    }

    override fun updateSelectedView() {
        broadcastManager.updateSelectedView()
    }

    override val oneDp: Float
        get() = 0f

    override fun updateView() {
        super.updateView()
        try {
            // The container takes the item size only when borders are enabled. A null model or
            // itemSize gives a width and height of 0.
            if (broadcastManager.isBorderEnabled()) {
                val params = multiContainer.layoutParams
                params.width = (model?.itemSize?.width ?: 0)
                params.height = (model?.itemSize?.height ?: 0)
                multiContainer.layoutParams = params
            }
            // A null broadcast is formatted as an empty string.
            val f = SafeStringFormatter.format(model?.broadcast ?: "")
            // The text is reassigned, focused and logged only when it is empty or differs from the
            // new value. For example, "hi" replaced by "hi" does nothing, while empty text is
            // always rewritten, even with an empty value.
            if (TextUtils.isEmpty(tvBroadcast.text) || tvBroadcast.text != f) {
                tvBroadcast.text = f
                tvBroadcast.requestFocus()
                Logger.d("updateView", "set broadcast " + model?.broadcast)
            }
            // The listener is replaced on every update. The click is a no-op when model or
            // roomHolder is null.
            llBroadCast.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                model?.roomHolder?.showBroadcastPop()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override val itemRoot: View
        get() = multiContainer
}
