/*
 * Hosts a `FamilyDetailManager` that builds this fragment's view and binds the family model passed
 * under the "key" argument. The manager is registered on the event bus in `onCreateView` and
 * unregistered in `onDestroyView`.
 */
package com.ixdevex.uplive.family.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.family.model.FamilyDetailModel

import unnamed.EventBusUtils
import unnamed.FamilyDetailManager

class FamilyMineDetailFragment : BaseUpFragment() {
    /**
     * The cast needs `onCreateView` to have already set `manager`.
     */
    fun bindDetailModel(model: FamilyDetailModel) {
        (manager as FamilyDetailManager).showDetail(model)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        manager = FamilyDetailManager(this, inflater, container)
        val model = getArguments()?.getParcelable<FamilyDetailModel>("key")
        // With no argument model, the view is returned unbound.
        model?.also {
            bindDetailModel(it)
        }
        EventBusUtils.registerIfAbsent(manager)
        return manager.dc.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister (manager)
    }

}
