/*
 * Base holder for language discover cards. On each bind it sets horizontal margins so that only
 * the last card in the list gets a trailing gap, and it chooses the cover image. A cover URL that
 * is set is loaded through a Fresco controller that autoplays animation; otherwise the avatar is
 * shown with a size suffix. The game holder overrides both steps.
 */
package com.ixdevex.uplive.main.discover

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.LiveListModel
import com.facebook.drawee.backends.pipeline.Fresco
import unnamed.ImageUrlUtil
import unnamed.LiveManager

open class LiveListDiscoverLanguageHolder(manager: LiveManager, itemView: View, liveType: String, isLanguageLiveList: Boolean) : LiveListDiscoverHolder(manager, itemView, liveType, isLanguageLiveList) {
    /**
     * Leading margin for every card; used as the trailing margin only for the last one.
     */
    private var socialMargin = manager.getDimenForPixSize(R.dimen.social_left_right_margin)

    override fun getExtraOffset(): Int {
        return super.getExtraOffset()
    }

    override fun applyMargins(model: LiveListModel, position: Int) {
        itemView?.apply {
            val linearLayoutParam = layoutParams as RecyclerView.LayoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                linearLayoutParam.marginStart = socialMargin
                linearLayoutParam.marginEnd = if (position == (list?.size ?: 0) - 1) socialMargin else 0
            }
            linearLayoutParam.leftMargin = socialMargin
            linearLayoutParam.rightMargin = if (position == (list?.size ?: 0) - 1) socialMargin else 0
            layoutParams = linearLayoutParam

        }
    }

    override fun loadImage(model: LiveListModel): String {
        // A null or empty cover URL falls back to the suffixed avatar.
        if (TextUtils.isEmpty(model.liveCoverUrl)) {
            ivLiveImage.setImageURI(ImageUrlUtil.appendSuffix(model.avatar,
                    "_300_300"))
        } else {
            ivLiveImage.controller = Fresco.newDraweeControllerBuilder().setUri(model.liveCoverUrl).setAutoPlayAnimations(true).build()
        }
        // The avatar is returned even when the cover URL was the image displayed.
        return model.avatar
    }

    override fun getViewType(): Int {
        return 0
    }


}
