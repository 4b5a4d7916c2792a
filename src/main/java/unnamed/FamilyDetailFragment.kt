/*
 * Builds a FamilyDetailDC at construction and routes work to it: showDetail hands the model
 * straight through, and onEvent, run on the main thread, picks the member-count, kick-out or
 * new-apply refresh by event type. handleMessage ignores every message.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.detail.FamilyDetailDC
import com.ixdevex.uplive.family.model.FamilyDetailModel
import com.ixdevex.uplive.family.model.FamilyOptEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyDetailFragment(fragment: BaseFragment, inflater: LayoutInflater, group: ViewGroup?) : LiveManager(fragment, inflater, group) {

    /**
     * Casts mainDC back to FamilyDetailDC; the cast holds because init sets it to that type.
     */
    fun showDetail(model: FamilyDetailModel) {
        (mainDC as FamilyDetailDC).showDetail(model)
    }

    override fun handleMessage(message: Message) {
    }

    override fun getDC(): BaseItemHolder = mainDC

    init {
        mainDC = FamilyDetailDC(this, inflater, group)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FamilyOptEvent?) {
        // A null event does nothing.
        if (event != null) {
            // Types are compared by reference; any type other than these three is dropped.
            if (event.type() === FamilyOptEvent.Type.REFRESH_MEMBER_COUNT) {
                (mainDC as FamilyDetailDC).refreshMemberCount(event.familyId(), event.value())
            } else if (event.type() === FamilyOptEvent.Type.BE_KICK_OUT) {
                (mainDC as FamilyDetailDC).onBeKickOut(event.familyId(), event.userId())
            } else if (event.type() === FamilyOptEvent.Type.REFRESH_NEW_APPLY_STATUS) {
                (mainDC as FamilyDetailDC).refreshNewApplyStatus(event.value())
            }
        }
    }
}
