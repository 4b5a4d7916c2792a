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
        // hintType chooses which password page is added.
        if (hintType == 0) {
            addPasswordPage(7)
        } else {
            addPasswordPage(6)
        }
        // Focuses the page the flipper is currently showing.
        focusPasswordPage(context.findViewById<ViewFlipper>(ResIds.id.viewFlipper).displayedChild)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is released after the parent's own teardown.
        YouthModeManager.getInstance().release(holder)
    }

    fun canDismiss() = true

    override fun getTitleResId() = R.string.youth_mode_anti_addiction

    override fun getPasswordType() = 5

    fun exitYouthMode() {
        YouthModeManager.getInstance().exit(hintType)
        // The activity is finished only after the manager has handled the exit.
        holder.context.finish()
    }
}
