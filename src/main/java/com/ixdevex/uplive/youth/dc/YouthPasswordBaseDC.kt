package com.ixdevex.uplive.youth.dc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewFlipper
import com.ixdevex.uplive.R
import com.ixdevex.uplive.widget.PwdEditText
import com.ixdevex.uplive.youth.YouthPwdViewFactory
import unnamed.PageManager

/**
 * A youth-mode page of PIN steps: each step is a password view (YouthPwdViewFactory) in the
 * flipper mViewFlipper. A finished PIN reaches the manager as message 5, which hands it to
 * pwdInputComplete; the page answers the manager with sendMsgToManager.
 */
abstract class YouthPasswordBaseDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : YouthModeBaseDC(manager, inflater, container) {

    override fun getLayoutId(): Int = 0

    /** Which page this is (2 exit, 3 change password, 5 anti-addiction): the views' links depend on it. */
    abstract fun getPageType(): Int

    abstract fun pwdInputComplete(password: String)

    override fun initViews() {
        super.initViews()
        val flipper = ViewFlipper(manager.context)
        flipper.id = R.id.mViewFlipper
        view.findViewById<FrameLayout>(R.id.mContentLayout).addView(flipper)
    }

    private fun flipper(): ViewFlipper = view.findViewById(R.id.mViewFlipper)

    fun addChildView(viewType: Int) {
        flipper().addView(YouthPwdViewFactory.instance.createPasswordView(manager, getPageType(), viewType))
    }

    fun requestFocus(position: Int) {
        flipper().getChildAt(position)?.findViewById<PwdEditText>(R.id.pwdEdit)?.requestFocus()
    }

    fun showNextView() {
        val flipper = flipper()
        if (flipper.displayedChild < flipper.childCount - 1) {
            flipper.showNext()
            requestFocus(flipper.displayedChild)
        }
    }

    /** Empties the PIN of the step shown, after a wrong or mismatched entry. */
    fun clearInputBox() {
        val flipper = flipper()
        flipper.getChildAt(flipper.displayedChild)?.findViewById<PwdEditText>(R.id.pwdEdit)?.setText("")
    }

    override fun sendMsgToManager(what: Int, obj: Any?) {
        manager.sendMessage(manager.obtainMessage(what, obj))
    }
}
