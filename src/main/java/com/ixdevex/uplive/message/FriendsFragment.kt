/*
 * Creates a FriendsManager on the "game_friends" tab in onCreateView, returns its view, and passes
 * search text to it.
 */
package com.ixdevex.uplive.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FriendsManager

class FriendsFragment : BaseUpFragment() {

    fun search(value: String) {
        // A search that arrives while manager is null is dropped.
        manager ?: return
        (manager.dc as FriendsDC).search(value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FriendsManager(this, inflater, container)
        (manager as FriendsManager).setCurrentTab("game_friends")
        // The view is null when either manager or its dc is null.
        return if (manager != null && manager.dc != null) manager.dc.view else null
    }
}
