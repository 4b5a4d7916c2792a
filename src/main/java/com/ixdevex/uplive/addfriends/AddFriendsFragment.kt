/*
 * Creates an AddFriendsManager each time its view is built, stores it both as addFriendsManager
 * and as the base class's manager, and returns that manager's content view.
 */
package com.ixdevex.uplive.addfriends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment

class AddFriendsFragment : BaseUpFragment()  {

    /**
     * Null until onCreateView runs.
     */
    var addFriendsManager:AddFriendsManager? = null

    companion object {
        fun newInstance(): AddFriendsFragment {
            return AddFriendsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        addFriendsManager = AddFriendsManager(this, inflater, container)
        manager = addFriendsManager
        return addFriendsManager!!.getDC().getContentView()
    }
}
