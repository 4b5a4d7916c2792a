package com.ixdevex.uplive.chat.nc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.MessageListParam
import unnamed.LiveManager
import unnamed.NotificationCenterDc

/**
 * The notification centre (messages, contacts, the clear-all menu): its page is
 * NotificationCenterDc. isShowing() tells the push handler whether a centre is on screen, so a
 * push for a message the user sees anyway is not shown again.
 */
class NotificationCenterFragment : BaseUpFragment() {

    companion object {
        private var visibleCount = 0

        @JvmStatic
        fun isShowing(): Boolean = visibleCount > 0

        @JvmStatic
        fun newInstance(param: MessageListParam?): NotificationCenterFragment = NotificationCenterFragment().apply {
            arguments = Bundle().apply { putParcelable("msg_list_param", param) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val param = arguments?.getParcelable<MessageListParam>("msg_list_param")
        val host = object : LiveManager(this, inflater, container) {}
        manager = host
        host.mainDC = NotificationCenterDc(host, inflater, container, param)
        return host.mainDC.view
    }

    override fun onResume() {
        super.onResume()
        visibleCount++
    }

    override fun onPause() {
        super.onPause()
        visibleCount--
    }
}
