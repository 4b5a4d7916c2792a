package com.ixdevex.uplive.main.discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager
import unnamed.Navigator

/**
 * Card of a live room in a horizontal discover row (language or game lives): the cover picked by
 * loadImage, margins by position in [list], and a tap that opens the room (liveType is the source
 * reported for it).
 */
open class LiveListDiscoverHolder(
    manager: LiveManager,
    itemView: View,
    protected val liveType: String,
    /** Whether the row lists the lives of one language. */
    val isLanguageLiveList: Boolean
) : RecyclerHolder<LiveListModel>(manager, itemView), View.OnClickListener {

    val ivLiveImage: PPImageView = itemView.findViewById(R.id.ivLiveImage)

    /** The row's lives; the last one gets the end margin. */
    var list: List<LiveListModel>? = null

    init {
        itemView.setOnClickListener(this)
    }

    /** Start offset (px) of the first card of the row. */
    open fun getExtraOffset(): Int = 0

    /** Sets the card's margins for its position in the row: the first card is offset by getExtraOffset, and so is the end of the last card of [list]. */
    open fun applyMargins(model: LiveListModel, position: Int) {
        val params = itemView.layoutParams as? RecyclerView.LayoutParams ?: return
        params.leftMargin = if (position == 0) getExtraOffset() else 0
        params.rightMargin = if (position == list?.lastIndex) getExtraOffset() else 0
        itemView.layoutParams = params
    }

    /** Shows the card's cover and returns the image url shown. */
    open fun loadImage(model: LiveListModel): String {
        ivLiveImage.setImageURI(model.bigAvatar)
        return model.bigAvatar ?: ""
    }

    /** The row's view type in its adapter. */
    open fun getViewType(): Int = 0

    override fun setDatas(data: LiveListModel, position: Int) {
        super.setDatas(data, position)
        itemView.tag = data
        applyMargins(data, position)
        loadImage(data)
        itemView.findViewById<android.widget.TextView>(R.id.txtLiveUserName)?.text = data.username
    }

    override fun onClick(v: View) {
        val model = (v.tag as? LiveListModel) ?: data ?: return
        Navigator.openLiveRoom(context, model, 0, liveType)
    }
}
