/*
 * Creates a FriendsManager on the "recent" tab in onCreateView, returns its view, and passes
 * search text to it. On every resume it also sends message 9001 to that manager.
 */
package com.ixdevex.uplive.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FriendsManager
import unnamed.Logger

class RecentFragment : BaseUpFragment() {

    fun search(value: String) {
        // A search that arrives while manager is null is dropped.
        manager ?: return
        (manager.dc as FriendsDC).search(value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FriendsManager(this, inflater, container)
        (manager as FriendsManager).setCurrentTab("recent")
        return if (manager != null && manager.dc != null) manager.dc.view else null
    }

    override fun onResume() {
        super.onResume()
        // Any exception from sending the message is logged and swallowed, so resume goes on.
        try {
            manager.sendEmptyMessage(9001)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
