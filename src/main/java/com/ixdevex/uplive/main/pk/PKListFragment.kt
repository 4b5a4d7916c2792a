/*
 * Hosts the PK list as a tab page. onCreateView builds a PKListManager and returns the view of its
 * dc. The fragment then forwards tab selection, refresh flags and visibility changes to that
 * manager and its PKListDC. A page counts as visible only when it is not hidden and its
 * user-visible hint is true.
 */
package com.ixdevex.uplive.main.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment

import unnamed.Logger
import unnamed.PKListManager
import unnamed.TabLifecycle

class PKListFragment : BaseUpFragment(), TabLifecycle {

    override fun isFragmentVisible(): Boolean {
        return !isHidden && userVisibleHint
    }

    override fun onTabUnselected() {
        // A failed cast or callback is logged rather than thrown, and before onCreateView the null
        // manager makes this a no-op.
        try {
            (manager?.dc as PKListDC?)?.onTabUnselected()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onTabSelected() {
        try {
            (manager?.dc as PKListDC?)?.onTabSelected()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun setNeedRefresh(need: Boolean) {
        // This does nothing until onCreateView has set the manager and its dc exists.
        if (manager != null && manager.dc != null) {
            (manager.dc as PKListDC).setNeedRefresh(need)
        }
    }

    fun refreshIfVisible() {
        if (isFragmentVisible() ) {
            // The list is refreshed only when the manager is a PKListManager, which onCreateView
            // always creates.
            if (manager != null && manager is PKListManager) {
                (manager as PKListManager).refreshList()
            }
        }
    }

    companion object {
        fun create(): PKListFragment {
            return PKListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = PKListManager(this, inflater, container)
        return manager.dc.view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isFragmentVisible()) {
            // Showing a hidden page reruns onResume directly, but unlike setUserVisibleHint it
            // does not refresh the list.
            onResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFragmentVisible()) {
            onResume()
            refreshIfVisible()
        }
    }
}
