package com.ixdevex.uplive.profile.member

import com.ixdevex.uplive.profile.diamond.MemberListFragment

/** The membership detail screen (MemberDetailActivity): the GVP and MVP membership tabs. */
class MemberDetailFragment : MemberListFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MemberDetailFragment()
    }
}
