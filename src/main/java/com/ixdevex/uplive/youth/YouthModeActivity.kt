/*
 * The activity's only fragment is Page, which builds a YouthModePage from the intent's page type
 * and shows that page's view. YouthModePage picks one page holder and receives its messages
 * through handleMessage. It runs the matching YouthModeDaoImpl request behind a loading indicator,
 * and on success it either finishes the activity or calls back into the holder. Back presses first
 * go to an anti-addiction holder, which can consume them.
 */
package com.ixdevex.uplive.youth

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.youth.dao.YouthModeDaoImpl
import com.ixdevex.uplive.youth.dc.YouthAntiAddictionDC
import com.ixdevex.uplive.youth.dc.YouthChangePwdDC
import com.ixdevex.uplive.youth.dc.YouthModeExitDC
import com.ixdevex.uplive.youth.dc.YouthModeIntroDC
import com.ixdevex.uplive.youth.dc.YouthPasswordBaseDC
import unnamed.BaseItemHolder
import unnamed.IntentUtil
import unnamed.LiveManager
import unnamed.UserSession

/**
 * Hosts the youth-mode pages by the int extra "youthPageType" (IntentUtil): 1 the intro, 2 leaving
 * youth mode, 3 changing the password, 6 the anti-addiction lock, 7 the watch-limit lock.
 */
class YouthModeActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = Page()

    override fun onBackPressed() {
        // The locks cannot be left with back; the guardian password opens them.
        val dc = ((fragment as? Page)?.page)?.dc
        // Only an anti-addiction holder can stop back; when its onBackPressed returns false, or
        // any other page is shown, the activity handles back as usual.
        if (dc is YouthAntiAddictionDC && dc.onBackPressed()) return
        super.onBackPressed()
    }

    class Page : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // A missing extra opens the intro page.
            val type = activity!!.intent.getIntExtra(IntentUtil.EXTRA_YOUTH_PAGE, PAGE_INTRO)
            page = YouthModePage(this, inflater, container, type)
            return page.dc.view
        }
    }

    /** The youth pages' manager: PINs from the views (5) go to the page; 1 leave, 2 check, 3 change the password. */
    class YouthModePage(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, type: Int) : LiveManager(fragment, inflater, container) {
        private val dao = YouthModeDaoImpl(context)
        /**
         * Both lock types use YouthAntiAddictionDC and differ only by the first argument; any
         * unknown type opens the intro.
         */
        private val pageDC: BaseItemHolder = when (type) {
            PAGE_EXIT -> YouthModeExitDC(this, inflater, container)
            PAGE_CHANGE_PASSWORD -> YouthChangePwdDC(this, inflater, container)
            PAGE_ANTI_ADDICTION -> YouthAntiAddictionDC(1, this, inflater, container)
            PAGE_WATCH_LIMIT -> YouthAntiAddictionDC(0, this, inflater, container)
            else -> YouthModeIntroDC(this, inflater, container)
        }

        init {
            setMainDC(pageDC)
        }

        override fun getDC(): BaseItemHolder = pageDC

        /**
         * Message 5 carries a finished PIN to the holder, and only password holders receive it.
         * Messages 1 to 3 start requests, and each response runs through succeeded before any
         * further step.
         */
        override fun handleMessage(msg: Message) {
            val dc = pageDC as? YouthPasswordBaseDC
            when (msg.what) {
                5 -> dc?.pwdInputComplete(msg.obj as String)
                1 -> {
                    showloading()
                    // A successful exit clears the youth-mode flag in UserSession and closes the
                    // activity.
                    dao.exitYouthMode(msg.obj as String) { response ->
                        if (succeeded(response)) {
                            UserSession.setYouthModeOpen(false)
                            context.finish()
                        }
                    }
                }
                2 -> {
                    val password = msg.obj as String
                    showloading()
                    dao.checkPassword(password) { response ->
                        if (succeeded(response)) {
                            // After a passed check, the change-password page receives the checked
                            // PIN and the lock page is lifted; any other page is left unchanged.
                            when (dc) {
                                is YouthChangePwdDC -> dc.pwdCheckSuccess(password)
                                is YouthAntiAddictionDC -> dc.exitAntiAddiction()
                            }
                        }
                    }
                }
                3 -> {
                    // The holder sends "old@new" in one string, so "1234@5678" becomes the old
                    // password 1234 and the new one 5678.
                    val passwords = (msg.obj as String).split("@")
                    showloading()
                    dao.changePassword(passwords[0], passwords[1]) { response ->
                        if (succeeded(response)) {
                            showToastShort(R.string.set_success)
                            context.finish()
                        }
                    }
                }
            }
        }

        /** Whether the server accepted; otherwise the PIN shown is cleared and the error told. */
        private fun succeeded(response: ResponseBaseModel?): Boolean {
            // The loading indicator is dismissed first, so it is closed on success and failure
            // alike.
            dismissLoading()
            if (response?.code == ResultResponse.Code.SC_SUCCESS) return true
            (pageDC as? YouthPasswordBaseDC)?.clearInputBox()
            // A null response is reported as a network error; any non-success code is reported as
            // a wrong password.
            showToastShort(if (response == null) R.string.net_error else R.string.password_error)
            return false
        }
    }

    companion object {
        const val PAGE_INTRO = 1
        const val PAGE_EXIT = 2
        const val PAGE_CHANGE_PASSWORD = 3
        const val PAGE_ANTI_ADDICTION = 6
        const val PAGE_WATCH_LIMIT = 7
    }
}
