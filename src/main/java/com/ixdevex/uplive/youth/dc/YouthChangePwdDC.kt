/*
 * Walks the user through three password steps on one ViewFlipper: the current password, the new
 * one, and its confirmation. The current password is sent to the manager with code 2, and the page
 * advances only when pwdCheckSuccess is called back with it. Once the new password has been
 * entered twice and both entries match, the old and new passwords are sent together with code 3.
 */
package com.ixdevex.uplive.youth.dc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewFlipper
import com.ixdevex.uplive.R
import unnamed.PageManager

class YouthChangePwdDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : YouthPasswordBaseDC(manager, inflater, container) {

    private var oldPassword: String? = null
    private var newPassword: String? = null

    override fun getTitleId(): Int = R.string.change_password

    override fun getPageType(): Int = 3

    override fun initViews() {
        super.initViews()
        addChildView(2)
        addChildView(3)
        addChildView(4)
        val mViewFlipper = view.findViewById<ViewFlipper>(R.id.mViewFlipper)
        requestFocus(mViewFlipper.displayedChild)
    }

    override fun pwdInputComplete(password: String) {
        val mViewFlipper = view.findViewById<ViewFlipper>(R.id.mViewFlipper)
        if (mViewFlipper.displayedChild == 0) {
            sendMsgToManager(2, password)
        } else if (mViewFlipper.displayedChild == 1) {
            newPassword = password
            showNextView()
        } else if (mViewFlipper.displayedChild == 2) {
            if (newPassword.equals(password)) {
                // Old and new passwords are joined by '@', so old 1234 and new 5678 send
                // 1234@5678; oldPassword is set only by pwdCheckSuccess.
                sendMsgToManager(3, "$oldPassword@$password")
            } else {
                clearInputBox()
                manager.showToastLong(R.string.password_input_different)
            }
        }
    }

    //当密码验证成功
    fun pwdCheckSuccess(password: String) {
        oldPassword = password
        showNextView()
    }
}
