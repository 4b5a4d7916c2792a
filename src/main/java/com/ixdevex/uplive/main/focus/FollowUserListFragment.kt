/*
 * Builds FollowUserListManager when the view is created and returns its DC's view as the
 * fragment's view. backTop forwards to FollowUserListDC, which scrolls to the first row and, when
 * asked, reloads.
 */
package com.ixdevex.uplive.main.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.Logger

/** The follow page's people tab: hosts FollowUserListManager and shows its list. */
class FollowUserListFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FollowUserListManager(this, inflater, container)
        // The fragment's view is the manager's DC view.
        return manager.dc.view
    }

    fun backTop(needRefresh: Boolean) {
        // If no manager has been made yet, or its dc is of another type, the safe cast makes
        // backTop do nothing.
        try {
            (manager?.dc as? FollowUserListDC)?.backTop(needRefresh)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): FollowUserListFragment = FollowUserListFragment()
    }
}
