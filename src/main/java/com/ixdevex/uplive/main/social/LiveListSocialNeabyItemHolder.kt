/*
 * Shows a row's distance text only when the location view is not visible and the model has a
 * non-empty distance, and otherwise clears and hides it. BuildVariant.useInlineDistance() decides
 * whether this holder's txtDistance view or the base holder's fallbackDistanceText() is updated,
 * and each visibility change is also passed to VdsAgent.
 */
package com.ixdevex.uplive.main.social

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.model.db.LiveListModel
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.LiveManager

class LiveListSocialNeabyItemHolder(manager: LiveManager, itemView: View) : LiveListSocialHolder(manager, itemView) {

    private var distanceText: TextView? = null
    init {
        distanceText = itemView.findViewById(R.id.txtDistance)
        // Hands txtLocation to the base holder, so locationView() in bind checks this view's
        // visibility.
        setLocationView(itemView.findViewById(R.id.txtLocation))
    }

    override fun bind(model: LiveListModel, position: Int) {
        // For example, a visible location view sends the row to the hiding branch even when the
        // distance is "2 km".
        if (locationView()?.visibility != View.VISIBLE && !TextUtils.isEmpty(model.distance)) {
            if (BuildVariant.useInlineDistance()) {
                distanceText?.text = model.distance
                distanceText?.let {
                    it.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                }
            } else {
                fallbackDistanceText()?.text = model.distance
                fallbackDistanceText()?.let {
                    it.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                }
            }
        } else {
            if (BuildVariant.useInlineDistance()) {
                // Text is cleared as well as hidden, so an earlier model's distance does not stay
                // in the view.
                distanceText?.text = ""
                distanceText?.let {
                    it.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(it, View.GONE)
                }
            } else {
                fallbackDistanceText()?.text = ""
                fallbackDistanceText()?.let {
                    it.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(it, View.GONE)
                }
            }
        }
    }

}
