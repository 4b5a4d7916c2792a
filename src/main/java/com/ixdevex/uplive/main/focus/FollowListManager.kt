package com.ixdevex.uplive.main.focus

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import unnamed.BaseItemHolder
import unnamed.LiveManager

/** The follow page's manager: builds the two-tab FollowListDC as its view. */
class FollowListManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {

    private val dc = FollowListDC(this, inflater, container)

    init {
        mainDC = dc
    }

    override fun getDC(): BaseItemHolder = dc
}
