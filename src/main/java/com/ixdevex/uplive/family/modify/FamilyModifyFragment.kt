/*
 * Builds the family modify screen through an imported manager aliased as FamilyModifyManager. The
 * manager is registered on the event bus from view creation until onDestroyView, and it is
 * consulted on each back press.
 */
package com.ixdevex.uplive.family.modify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.EventBusUtils
import unnamed.FamilyModifyFragment as FamilyModifyManager

/**
 * FamilyModifyFragment
 * 家族修改界面
 */
class FamilyModifyFragment:BaseUpFragment(){

    /**
     * 处理返回事件
     */
    fun handleBackPress(): Boolean {
        // Returns true, so the activity swallows the back press, only when the manager exists, is
        // a FamilyModifyManager and reports changed data; every other case yields false.
        return liveManager?.run {
            return@run (this as? FamilyModifyManager)?.isDataChanged() ?: false
        } ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        liveManager = FamilyModifyManager(this, inflater, container)
        EventBusUtils.registerIfAbsent(liveManager)
        return liveManager.dc.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(liveManager)

    }

    companion object Factory {

        /**
         * 实例化方法
         */
        fun newInstance(): FamilyModifyFragment {
            val fragment = FamilyModifyFragment()
            return fragment
        }
    }
}
