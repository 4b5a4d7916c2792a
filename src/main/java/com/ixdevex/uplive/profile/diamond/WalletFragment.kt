/*
 * Hosts the wallet screen in a fragment. onCreateView builds a WalletPage and shows its DC's
 * content view. While the fragment is registered on the event bus, diamond reward events make that
 * DC refresh, and toolbar tag events pass their tag to it.
 */
package com.ixdevex.uplive.profile.diamond

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.WalletPage
import unnamed.DiamondRewardEvent
import unnamed.EventBusUtils
import unnamed.ToolbarTagEvent
import unnamed.WalletFragment as WalletDC

class WalletFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = WalletPage(this, inflater, container)
        return manager?.getDC()?.getContentView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration here is paired with the unregister call in onDestroy.
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * The safe calls skip the event when no manager or DC exists yet, but a DC of another type
     * would fail the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiamondRewardEvent) {
        (manager?.getDC() as WalletDC?)?.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToolbarTagEvent) {
        (manager?.getDC() as WalletDC?)?.showToolBarTag(event.getTag())
    }

    companion object {
        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }
}
