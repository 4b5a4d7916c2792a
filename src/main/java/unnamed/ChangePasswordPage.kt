/*
 * Runs a three-step password change on a ViewFlipper and picks the step by displayedChild. Step 0
 * sends its entry to the manager with code 2. submitFirstPassword stores firstPassword and
 * advances. Step 1 stores the confirm entry and advances. Step 2 must match that entry before code
 * 3 is sent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.aig.ludoup.R

class ChangePasswordPage(manager: LiveManager, inflater: LayoutInflater, viewGroup: ViewGroup?) : YouthPasswordPage(manager, inflater, viewGroup) {

    private var firstPassword: String? = null
    private var confirmPassword: String? = null

    override fun onPasswordSubmit(password: String) {
        val viewFlipper: ViewFlipper = pageView.findViewById(R.id.view_flipper)
        if (viewFlipper.displayedChild == 0) {
            sendMsgToManager(2, password) // 验证阶段
        } else if (viewFlipper.displayedChild == 1) {
            confirmPassword = password // 保存确认密码
            showNextPage()
        } else if (viewFlipper.displayedChild == 2) {
            // check first and second
            if (confirmPassword.equals(password)) {
                // Sends firstPassword and the matching entry joined by "@", e.g. "1111@2222".
                sendMsgToManager(3, firstPassword + "@" + password) // 通过 Verified阶段
            } else {
                // On a mismatch the input is cleared and a toast is shown, while the page stays on
                // step 2 so the user can type again.
                clearPasswordInput()
                toaster.showToastLong(R.string.password_input_different)
            }
        }
    }

    fun submitFirstPassword(password: String) {
        firstPassword = password
        showNextPage()
    }

    override fun initViews() {
        super.initViews()
        // Adds three pages, then focuses whichever page the flipper shows at that moment.
        addPasswordPage(2)
        addPasswordPage(3)
        addPasswordPage(4)
        val viewFlipper: ViewFlipper = pageView.findViewById(R.id.view_flipper)
        focusPasswordPage(viewFlipper.displayedChild)
    }

    override fun getPasswordType(): Int {
        return 3
    }

    override fun getTitleResId(): Int {
        return R.string.change_password
    }
}
