/*
 * Abstract base for pages that collect a password inside a ViewFlipper. Subclasses give the
 * password type and handle submitted input, and they send the password to the manager for
 * checking. Password views come from YouthPwdViewFactory and are added one page at a time. Moving
 * to the next or previous page then focuses only the displayed page's input. An error clears the
 * current page's input and shows a toast.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import com.aig.ludoup.R
import com.ixdevex.uplive.widget.PwdEditText
import com.ixdevex.uplive.youth.YouthPwdViewFactory

abstract class YouthPasswordPage(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    ToolbarBaseFragment(manager, inflater, container) {

    override fun getContentLayoutId(): Int {
        return R.layout.youth_mode_password
    }

    /**
     * Assigned in initViews. The other methods look the flipper up again through view instead of
     * using this field.
     */
    var mViewFlipper: ViewFlipper? = null

    /**
     * 密码输入事件
     *
     * @param password 输入的密码
     */
    abstract fun onPasswordSubmit(password: String)

    /** Hands the entered password to the page's manager (message what) to check it. */
    fun verifyPassword(what: Int, password: String) {
        // what tells the manager how to handle the message, and the password travels as its
        // payload.
        sendMsgToManager(what, password)
    }

    /**
     * 密码类型
     */
    abstract fun getPasswordType(): Int

    private fun createPasswordView(viewType: Int): View? {
        // The factory receives the manager, the subclass's password type and the requested view
        // type.
        return YouthPwdViewFactory.instance.createPasswordView(
            manager,
            getPasswordType(),
            viewType
        )
    }

    fun addPasswordPage(viewType: Int) {
        view.findViewById<ViewFlipper>(R.id.view_flipper).addView(createPasswordView(viewType))
    }

    fun clearPasswordInput() {
        try {
            val currentPage = view.findViewById<ViewFlipper>(R.id.view_flipper).currentView
            // A page without a password field is skipped by the safe call.
            currentPage.findViewById<PwdEditText>(R.id.edit_password)?.let {
                it.setText("")
                it.requestFocus()
                it.isFocusableInTouchMode = true
            }
        } catch (e: Exception) {
            // Failures, such as the flipper having no current view, are logged rather than thrown.
            Logger.logException(e)
        }
    }

    fun showPasswordError() {
        // The old input is cleared and refocused before the error toast appears.
        clearPasswordInput()
        showToast(R.string.password_error)
    }

    fun focusPasswordPage(position: Int) {
        try {
            val childCount = view.findViewById<ViewFlipper>(R.id.view_flipper).childCount
            // The do-while body would run once even with no children, so this guard stops
            // getChildAt(0) on an empty flipper.
            if (childCount > 0) {
                var i = 0
                do {
                    val childAt = view.findViewById<ViewFlipper>(R.id.view_flipper).getChildAt(i)
                    // With 3 children and position 1, child 1 and its field get focus. Children 0
                    // and 2 lose focus and touch-mode focusability. A position outside the range
                    // unfocuses every page.
                    if (i == position) {
                        childAt.requestFocus()
                        childAt.isFocusableInTouchMode = true
                        childAt.findViewById<PwdEditText>(R.id.edit_password).requestFocus()
                        childAt.findViewById<PwdEditText>(R.id.edit_password).isFocusableInTouchMode = true
                    } else {
                        childAt.clearFocus()
                        childAt.isFocusableInTouchMode = false
                    }
                } while (++i < childCount)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun showNextPage() {
        view.findViewById<ViewFlipper>(R.id.view_flipper).showNext()
        // displayedChild is read after showNext, so focus follows the new page. ViewFlipper wraps
        // from the last child back to the first.
        focusPasswordPage(view.findViewById<ViewFlipper>(R.id.view_flipper).displayedChild)
    }

    fun showPreviousPage() {
        view.findViewById<ViewFlipper>(R.id.view_flipper).showPrevious()
        // Same as showNextPage. showPrevious wraps from the first child to the last.
        focusPasswordPage(view.findViewById<ViewFlipper>(R.id.view_flipper).displayedChild)
    }

    override fun initViews() {
        super.initViews()
        mViewFlipper = view.findViewById(R.id.view_flipper) as ViewFlipper?
    }
}
