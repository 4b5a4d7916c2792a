/*
 * Links the dress-up guide steps: dismissing step 3 shows step 4 and records step 3 as shown.
 */
package com.ixdevex.uplive.live.avatar.ui

import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import unnamed.GuideStateStore

class GuideStep3DismissListener(private val owner: AvatarDressUpDC) : GuideBuilder.GuideVisibilityListener {
    override fun onShown() {
    }

    override fun onDismiss() {
        owner.showGuideStep4View()
        GuideStateStore.setDressUpGuideStep3Shown(true)
    }

}
