/*
 * Collects four readiness flags from posted MatchGuideModel events and posts a ShowGuideEvent once
 * all four are set. The controller registers itself on the event bus when built. Each incoming
 * model copies only the flag matching its type into the shared guideModel, and then the combined
 * state is checked. Call unregister to stop receiving events.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchGuideController {
    var guideModel: MatchGuideModel = MatchGuideModel()

    init {
        EventBusUtils.registerIfAbsent(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMatchGuide(model: MatchGuideModel) {
        try {
            Logger.d("MatchGuide", "showMatchGuide dialog $model")
            // A model whose type matches none of the four constants changes no flag, but it still
            // triggers the readiness check below.
            if (model.type == MatchGuideModel.TYPE_HOST) {
                guideModel.isHostReady = model.isHostReady
            } else if (model.type == MatchGuideModel.TYPE_FANS) {
                guideModel.isFansReady = model.isFansReady
            } else if (model.type == MatchGuideModel.TYPE_FOLLOW) {
                guideModel.isFollowReady = model.isFollowReady
            } else if (model.type == MatchGuideModel.TYPE_RECOMMEND) {
                guideModel.isRecommendReady = model.isRecommendReady
            }
            showGuide()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun showGuide() {
        Logger.d("MatchGuide", "showGuide $guideModel")
        // Flags are never reset here. After all four are true, every later event posts another
        // ShowGuideEvent. For example, a second TYPE_FANS model would post one again.
        if (guideModel.isHostReady && guideModel.isFansReady && guideModel.isFollowReady && guideModel.isRecommendReady) {
            EventBusUtils.post(ShowGuideEvent())
        }
    }

    fun unregister() {
        EventBusUtils.unregister(this)
    }
}
