package com.ixdevex.uplive.profile.fansgroup

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BaseItemHolder
import unnamed.LiveManager

/**
 * The fan group list page: the user's joined fan groups as FansGroupController loads and shows
 * them (join/renew, cancel, leave). An update of a group reloads the list after a renewal; a change
 * (joined or left elsewhere) reloads it.
 */
class FansGroupListDC(presenter: LiveManager, inflater: LayoutInflater, parent: ViewGroup?) : BaseItemHolder(presenter, inflater, parent) {
    private val controller = FansGroupController(presenter.fragment, inflater, parent)

    init {
        bindData()
    }

    override fun bindData() {
        view = controller.getDC()?.getView()
    }

    fun onFansGroupUpdate(data: Any?) {
        controller.refreshFansGroup()
    }

    fun onFansGroupChange(data: Any?) {
        controller.clearFansGroupState()
        controller.refreshFansGroup()
    }
}
