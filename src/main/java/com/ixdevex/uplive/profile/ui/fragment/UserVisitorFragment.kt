/*
 * Shows visitors in UserVisitorDC, loaded page by page. Visitors shows the loading state and
 * requests page 1 when it is built. Message 101 brings a list and its arg1 and arg2 to the DC.
 * MSG_LOAD_MORE carries the next page in arg1, while NO_MORE_DATA and the failure message 10000
 * step page back.
 */
package com.ixdevex.uplive.profile.ui.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.profile.dc.UserVisitorDC
import unnamed.BaseItemHolder
import unnamed.LiveManager
import unnamed.UserVisitorListPresenter
import unnamed.VisitorItem

/** Who visited the user's profile (UserVisitorActivity). */
class UserVisitorFragment : BaseUpFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val visitors = Visitors(this, inflater, container)
        page = visitors
        return visitors.getDC().getView()
    }

    /** The page's manager: loads the visitors page by page through UserVisitorListPresenter. */
    class Visitors(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {
        private val visitorDC = UserVisitorDC(this, inflater, container)
        private val presenter = UserVisitorListPresenter(this)
        /**
         * The last page requested. It is stepped back when that page brings nothing or fails, so
         * the next MSG_LOAD_MORE can ask for it again.
         */
        private var page = 1

        init {
            setMainDC(visitorDC)
            showloading()
            presenter.loadPage(page)
        }

        override fun getDC(): BaseItemHolder = visitorDC

        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                101 -> {
                    dismissLoading()
                    // The current page number goes with the list, so the DC can tell a first page
                    // from a later one.
                    visitorDC.setVisitors(msg.obj as List<VisitorItem>?, page, msg.arg1, msg.arg2)
                }
                UserVisitorDC.MSG_LOAD_MORE -> {
                    page = msg.arg1
                    presenter.loadPage(page)
                }
                UserVisitorDC.NO_MORE_DATA -> {
                    // Unconditional, unlike the failure case. For example, a request for page 3
                    // that brings nothing leaves page at 2.
                    page--
                    visitorDC.onNoMoreData()
                }
                106 -> visitorDC.clear()
                10000 -> {
                    dismissLoading()
                    // Page 1 stays 1, so a failed first load retries page 1.
                    if (page > 1) page--
                    visitorDC.onLoadFailed()
                    showToastShort(R.string.net_error)
                }
            }
        }
    }
}
