/*
 * Password page for youth mode. Depending on hintType it adds page 7 (hintType 0) or page 6, then
 * focuses the page the view_flipper is showing. Submitted passwords go to verifyPassword with 2.
 * Destroying it releases YouthModeHelper for manager. exitYouthMode resets the helper with
 * hintType and finishes manager.context.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewFlipper
import com.aig.ludoup.R

class YouthModeView(
        private val hintType: Int,
        manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?)
    : YouthPasswordPage(manager, inflater, container) {

    override fun onPasswordSubmit(password: String) {
        verifyPassword(2, password)
    }

    override fun initViews() {
        super.initViews()
        if (hintType == 0) {
            addPasswordPage(7)
        } else {
            addPasswordPage(6)
        }
        // Focus follows the flipper's current displayed child, not necessarily the page just
        // added.
        focusPasswordPage(view.findViewById<ViewFlipper>(R.id.view_flipper).displayedChild)
    }

    override fun onDestroy() {
        super.onDestroy()
        YouthModeHelper.get().release(manager)
    }

    fun canDismiss() = true

    override fun getTitleResId() = R.string.youth_mode_anti_addiction

    override fun getPasswordType() = 5

    fun exitYouthMode() {
        YouthModeHelper.get().reset(hintType)
        manager.context.finish()
    }
}
