/*
 * Event that asks the match header to show its guide. listSetData selects rebuilding an existing
 * guide.
 */
package com.ixdevex.uplive.main.social

import com.ixdevex.uplive.live.avatar.widget.guideview.GuideView

class ShowMatchGuideEvent {
    var guide: GuideView? = null

    // 是否正在展示引导条
    var showing = false

    var listSetData = false

    override fun toString(): String {
        return "ShowMatchGuideEvent(guide=$guide, showing=$showing, listSetData=$listSetData)"
    }
}
