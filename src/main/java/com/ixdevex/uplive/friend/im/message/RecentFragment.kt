/*
 * Hosts a FriendsManager page set to "recent" and asks its manager for the recent game records
 * each time the fragment resumes. onCreateView must run first because it creates the manager that
 * onResume and backTop use.
 */
package com.ixdevex.uplive.friend.im.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.friend.im.FriendsDC
import com.ixdevex.uplive.friend.im.FriendsManager
import com.ixdevex.uplive.friend.im.message.net.RecentEngine
import unnamed.Logger

class RecentFragment : BaseUpFragment() {

    override fun onResume() {
        super.onResume()
        try {
            // Any exception from sending the request message is logged and swallowed, so a failed
            // request never crashes the resume.
            manager.sendEmptyMessage(RecentEngine.SHARK_GAME_REQUEST)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun backTop(value: String) {
        // Returns quietly when called before onCreateView has created the manager.
        val manager = this.manager ?: return
        (manager.dc as FriendsDC).backTop(value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The manager is built here, before onResume runs, so the resume request always has a
        // manager to send through.
        manager = FriendsManager(this, inflater, container).apply {
            value = "recent"
        }
        return manager?.dc?.view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
