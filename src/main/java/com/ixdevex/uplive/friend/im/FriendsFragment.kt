/*
 * Hosts a FriendsManager fixed to "game_friends" mode and returns the view of the manager's dc.
 * backTop forwards to FriendsDC.backTop and does nothing if no manager exists yet.
 */
package com.ixdevex.uplive.friend.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment

class FriendsFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FriendsManager(this, inflater, container)
        (manager as FriendsManager).value = "game_friends"
        return manager?.dc?.view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun backTop(value: String) {
        ((manager ?: return).dc as FriendsDC).backTop(value)
    }
}
