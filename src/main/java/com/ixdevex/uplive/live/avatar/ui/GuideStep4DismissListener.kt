/*
 * Ends the dress-up guide chain: dismissing step 4 records that step as shown and removes the
 * background of the save-or-buy frame.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.widget.FrameLayout
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import unnamed.GuideStateStore

class GuideStep4DismissListener(private val owner: AvatarDressUpDC) : GuideBuilder.GuideVisibilityListener {
    override fun onShown() {
    }

    override fun onDismiss() {
        GuideStateStore.setDressUpGuideStep4Shown(true)
        val avatarDressUpSaveOrBuyFl = owner.view.findViewById<FrameLayout>(R.id.avatarDressUpSaveOrBuyFl)
        // The lookup result is used without a null check, so the layout must contain this frame.
        avatarDressUpSaveOrBuyFl.background = null
    }
}
