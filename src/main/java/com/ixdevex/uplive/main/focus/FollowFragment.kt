/*
 * Hosts the follow page as a fragment: onCreateView creates a FollowListManager and returns its
 * dc's view, and backTop forwards scroll-to-top requests to that dc when it is a FollowListDC.
 */
package com.ixdevex.uplive.main.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.main.ClientStatisticsFragment
import unnamed.Logger

class FollowFragment : ClientStatisticsFragment() {

    override fun backTop(needRefresh: Boolean) {
        try {
            // A dc of any other type makes this cast throw, and the catch logs it instead of
            // crashing.
            val dc = manager?.dc as FollowListDC?
            dc?.backTop(needRefresh)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FollowListManager(this, inflater, container)
        return manager.dc.view
    }

    companion object {

        fun getInstance(): FollowFragment {
            return FollowFragment()
        }

    }
}
