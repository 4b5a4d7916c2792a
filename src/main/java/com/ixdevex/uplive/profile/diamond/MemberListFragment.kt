package com.ixdevex.uplive.profile.diamond

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment

/** The membership page (GVP and MVP tabs, MemberListManager): the wallet's VIP tab and the membership screen. */
open class MemberListFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val members = MemberListManager(this, inflater, container)
        page = members
        return members.dc?.view
    }

    companion object {
        @JvmStatic
        fun newInstance() = MemberListFragment()
    }
}
