/*
 * Hosts the user's own profile page, whose view and logic come from a ProfileManager built in
 * onCreateView. The fragment is subscribed to EventBus from onActivityCreated until onDestroy.
 * Payment-validation events go to the manager, and GVP game events open a dialog that is reused
 * across events.
 */
package com.ixdevex.uplive.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.profile.manager.ProfileManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.GvpGoGameDialog
import unnamed.GvpGoGameEvent
import unnamed.Logger
import unnamed.MallPayValidateHolder

/**
 * 我的主页
 */
class MemberFragment : BaseUpFragment() {
    private var gvpGoGameDialog: GvpGoGameDialog?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = ProfileManager(this, inflater, container)
        return manager.dc.getContentView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stays subscribed until onDestroy, so events can arrive after the view is destroyed.
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MallPayValidateHolder) {
        (manager as ProfileManager?)?.handleEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGVPGoGameDialog(event: GvpGoGameEvent) {
        // Skips the dialog once the host activity is finishing.
        if (!manager.context.isFinishing) {
            Logger.d("GiveGVP", "show dialog go game")
            // Built once, then reused for later events, each showing the new amount.
            if (gvpGoGameDialog == null) {
                gvpGoGameDialog = GvpGoGameDialog(manager.context,
                    layoutInflater)
            }
            gvpGoGameDialog?.show(event.amount)
        }
    }
    companion object {

        fun create(): MemberFragment {
            return MemberFragment()
        }

        fun createWithGvp(isGVP: Boolean): MemberFragment {
            val fragment = MemberFragment()
            val bundle = Bundle()
            // The flag lives in the arguments so it survives fragment re-creation.
            bundle.putBoolean("isGVP", isGVP)
            fragment.arguments = bundle
            return fragment
        }
    }
}
