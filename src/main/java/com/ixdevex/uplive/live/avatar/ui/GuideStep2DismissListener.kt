/*
 * Links the dress-up guide steps: dismissing step 2 shows step 3 and records step 2 as shown.
 */
package com.ixdevex.uplive.live.avatar.ui

import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import unnamed.GuideStateStore

class GuideStep2DismissListener(private val owner: AvatarDressUpDC) :
    GuideBuilder.GuideVisibilityListener {
    override fun onShown() {

    }

    override fun onDismiss() {
        owner.showGuideStep3View()
        GuideStateStore.setDressUpGuideStep2Shown(true)
    }

}
