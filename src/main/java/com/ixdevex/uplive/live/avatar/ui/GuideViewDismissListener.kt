/*
 * Starts the dress-up guide chain: dismissing the first guide view shows step 2, removes the
 * dress-up button guide layout's background and records the first guide as shown.
 */
package com.ixdevex.uplive.live.avatar.ui

import android.widget.FrameLayout
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import unnamed.GuideStateStore

class GuideViewDismissListener(private val owner: AvatarDressUpDC) :
    GuideBuilder.GuideVisibilityListener {
    override fun onShown() {

    }

    override fun onDismiss() {
        owner.showGuideStep2View()
        // Uses a null-safe lookup, so a missing layout is skipped.
        owner.view.findViewById<FrameLayout>(R.id.flAvatarDressUpBtnGuideLayout)?.background = null
        GuideStateStore.setDressUpGuideShown(true)
    }

}
