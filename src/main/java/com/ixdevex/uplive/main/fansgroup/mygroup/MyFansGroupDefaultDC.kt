package com.ixdevex.uplive.main.fansgroup.mygroup

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.LiveManager

/**
 * The "mine" page outside a live room: the user's own fan group, which the user hosts.
 */
class MyFansGroupDefaultDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : MyFansGroupNewDC(manager, inflater, container) {
    override fun isHost() = true
}
