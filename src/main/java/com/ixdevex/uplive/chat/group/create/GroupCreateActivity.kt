package com.ixdevex.uplive.chat.group.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FriendsListFragment

/**
 * Creates a group, or (with the extra "KEY_GROUP_INFO") invites friends into that group: the
 * friend picker FriendsListFragment drives the page.
 */
class GroupCreateActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = GroupCreateFragment().apply {
        arguments = Bundle().apply { intent.extras?.let { putAll(it) } }
    }

    class GroupCreateFragment : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val page = FriendsListFragment(this, inflater, container)
            manager = page
            return page.dc.view
        }
    }
}
