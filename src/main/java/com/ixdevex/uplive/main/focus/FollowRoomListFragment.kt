/*
 * Builds FollowRoomListManager when the view is created and returns its DC's view as the
 * fragment's view. backTop forwards to that DC, which scrolls to the first row and, when asked,
 * reloads.
 */
package com.ixdevex.uplive.main.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.Logger

/** The follow page's rooms tab: hosts FollowRoomListManager and shows its list. */
class FollowRoomListFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FollowRoomListManager(this, inflater, container)
        // The fragment's view is the manager's DC view.
        return manager.dc.view
    }

    fun backTop(needRefresh: Boolean) {
        // If no manager has been made yet, or its dc is another type, the safe cast makes backTop
        // do nothing.
        try {
            (manager?.dc as? FollowRoomListDC)?.backTop(needRefresh)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): FollowRoomListFragment = FollowRoomListFragment()
    }
}
