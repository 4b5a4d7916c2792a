/*
 * Shows a fans-group list screen whose view comes from a FansGroupListView, stored as the
 * fragment's manager. Between onActivityCreated and onDestroy the fragment is subscribed to
 * EventBus, and it passes fans-group update and change events, on the main thread, to the
 * manager's DC cast to FansGroupListDC.
 */
package com.ixdevex.uplive.profile.fansgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusUtils
import unnamed.FansGroupChangeEvent
import unnamed.FansGroupListView
import unnamed.FansGroupUpdateEvent
import unnamed.RuntimeFlags

class FansGroupListFragment: BaseUpFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The manager is set here, before onActivityCreated registers for events, so handlers
        // normally find it set.
        return FansGroupListView(this, inflater, container).let {
            manager = it
            it.getDC().getView()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBusUtils.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops further events from reaching the handlers after destruction.
        EventBusUtils.unregister(this)
        // Global flag is cleared once this screen goes away
        RuntimeFlags.fansGroupListActive = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FansGroupUpdateEvent) {
        // If the manager or its DC is missing, the event is dropped instead of casting null.
        val manager = this.manager ?: return
        if (manager.getDC() == null) {
            return
        }
        (manager.getDC() as FansGroupListDC).onFansGroupUpdate(event.data)
    }

    /**
     * Same guards as the update handler; only the DC method called differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FansGroupChangeEvent) {
        val manager = this.manager ?: return
        if (manager.getDC() == null) {
            return
        }
        (manager.getDC() as FansGroupListDC).onFansGroupChange(event.data)
    }
}
