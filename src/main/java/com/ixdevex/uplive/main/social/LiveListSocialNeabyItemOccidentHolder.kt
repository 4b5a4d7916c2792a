/*
 * Binds a live-list item that shows a distance text in one of two views, chosen by a debug flag.
 * Its own views are looked up once at construction and the image fields come from
 * initLiveImageView. The configuration and layout-parameter hooks do nothing, so the item keeps
 * its inflated layout in any orientation.
 */
package com.ixdevex.uplive.main.social

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.DebugConfig
import unnamed.PageManager

class LiveListSocialNeabyItemOccidentHolder(manager: PageManager, itemView: View?) : LiveListSocialHolder(manager, itemView) {

    private var txtDistance: TextView? = null

    init {
        txtDistance = itemView?.findViewById(R.id.txtDistance)
        txtLocation = itemView?.findViewById(R.id.txtLocation)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {}
    override fun setLayoutParams(isLandscape: Boolean) {
    }

    override fun initLiveImageView(view: View?){
        layoutLiveItem = view?.findViewById(R.id.layoutLiveItem)
        ivLiveImageBorder = view?.findViewById<PPImageView>(R.id.ivLiveImageBorder)
        layoutBottomView = view?.findViewById(R.id.layoutBottomView)
        ivLiveImage = view?.findViewById<PPImageView>(R.id.ivLiveImage)
    }
    override fun setDataOthers(model: LiveListModel, position: Int) {
        // Distance shows only when the label is not visible and the model has a distance.
        // Otherwise the chosen view is cleared and hidden, so a recycled item shows no old text.
        if (!(txtLabel?.visibility == View.VISIBLE) && !TextUtils.isEmpty(model.distance)) {
            // The flag picks one view per bind, and the other view is never touched here.
            if (DebugConfig.isShowDistanceView()) {
                txtDistance?.text = model.distance
                txtDistance?.visibility = View.VISIBLE
            } else {
                txtLocation?.text = model.distance
                txtLocation?.visibility = View.VISIBLE
            }
        } else {
            if (DebugConfig.isShowDistanceView()) {
                txtDistance?.text = ""
                txtDistance?.visibility = View.GONE
            } else {
                txtLocation?.text = ""
                txtLocation?.visibility = View.GONE
            }
        }

    }



}
