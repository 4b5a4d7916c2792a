package com.ixdevex.uplive.main.social

import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.main.hot.LiveListHolder
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.LiveManager

/**
 * Live card of the social lists: the base card plus the host's location line; when the location
 * is hidden, a subclass may show the distance in its place (fallbackDistanceText).
 */
open class LiveListSocialHolder(manager: LiveManager?, itemView: View?) : LiveListHolder(manager, itemView, "e_social_live_click", null) {

    private var locationView: TextView? = null

    fun setLocationView(view: TextView?) {
        locationView = view
    }

    fun locationView(): TextView? = locationView

    /** The text that shows the distance when there is no inline distance view. */
    fun fallbackDistanceText(): TextView? = txtLocation ?: locationView

    /** Binds the extra fields of the social card (distance etc.). */
    open fun bind(model: LiveListModel, position: Int) {}

    /** Finds the cover view. */
    open fun initLiveImageView(view: View?) {
        ivLiveImage = view?.findViewById(com.aig.ludoup.R.id.ivLiveImage)
    }

    override fun initView(view: View?) {
        super.initView(view)
        initLiveImageView(view)
    }

    override fun setDatas(data: LiveListModel, position: Int) {
        super.setDatas(data, position)
        bind(data, position)
    }
}
