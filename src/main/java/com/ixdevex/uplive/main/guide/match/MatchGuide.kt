/*
 * Collects three readiness flags from MatchGuideModel events received on the EventBus, and posts
 * its single ShowMatchGuideEvent only when the tab is selected, the screen has resumed and init
 * has succeeded. Each incoming event updates just the flag that its type names. A dismiss event
 * instead closes and drops the guide held on the shared event. Every event then re-checks all
 * three flags. The constructor registers with the bus, so destroy must be called to unregister.
 */
package com.ixdevex.uplive.main.guide.match

import com.ixdevex.uplive.main.social.ShowMatchGuideEvent
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.Logger
import unnamed.Subscribe

class MatchGuide {

    var guideModel = MatchGuideModel()
    var showMatchGuideEvent: ShowMatchGuideEvent = ShowMatchGuideEvent()

    init {
        EventBus.register(this)
    }

    private fun showGuide() {
        Logger.d("MatchGuide","showGuide ${guideModel}")
        if (guideModel.selectTab && guideModel.onResume && guideModel.init) {
            EventBus.post(showMatchGuideEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMatchGuide(guideModel: MatchGuideModel) {
        try {
            Logger.d("MatchGuide","showMatchGuide dialog ${guideModel}")

            if (guideModel.type == MatchGuideModel.MATCH_GUIDE_SELECT_TAB) {
                this.guideModel.selectTab = guideModel.selectTab
            } else if (guideModel.type == MatchGuideModel.MATCH_GUIDE_ON_RESUME) {
                this.guideModel.onResume = guideModel.onResume
            } else if (guideModel.type == MatchGuideModel.MATCH_GUIDE_DISMISS) {
                showMatchGuideEvent.guide?.dismiss()
                showMatchGuideEvent.guide = null
            } else if (guideModel.type == MatchGuideModel.MATCH_GUIDE_INIT) {
                if (this.guideModel.init && showMatchGuideEvent.showing) {
                    //已经正在显示
                }
                this.guideModel.init = guideModel.init
            }

            // This runs after every event type, including dismiss, so a dismiss while all three
            // flags stay true posts the event again.
            showGuide()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun destroy() {
        EventBus.unregister(this)
    }
}
