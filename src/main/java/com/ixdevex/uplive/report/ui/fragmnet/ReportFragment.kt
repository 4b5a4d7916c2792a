/*
 * Creates a ReportManager whose dc view becomes this fragment's view, and listens on EventBus so a
 * posted Uri reaches that manager's ReportDC on the main thread until onDestroy unregisters it.
 */
package com.ixdevex.uplive.report.ui.fragmnet

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.report.dc.ReportDC
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.ReportFragment as ReportManager

class ReportFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = ReportManager(this, inflater, container)
        // 注册EventBus
        EventBusUtils.registerIfAbsent(this)
        return manager!!.dc.view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    // Forwards the selected image Uri to the report DC
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mOutputUri: Uri) {
        // Events that arrive while manager is null are ignored, and a dc that is not a ReportDC
        // throws ClassCastException here.
        val dc = (manager ?: return).dc as ReportDC
        dc.onEvent(mOutputUri)
    }
}
