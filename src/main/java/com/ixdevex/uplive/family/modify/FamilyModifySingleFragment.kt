/*
 * Builds the family modify-or-create screen through a FamilyModifySingleManager. The fragment
 * itself subscribes to the event bus and closes its activity when a family operation event reports
 * that a creation succeeded or was cancelled. Back presses are consumed only when the manager
 * reports a modification.
 */
package com.ixdevex.uplive.family.modify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.family.model.FamilyOptEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.FamilyModifySingleManager

/**
 * FamilyModifySingleFragment
 * 家族修改和创建界面
 */
class FamilyModifySingleFragment:BaseUpFragment(){

    /**
     * 处理返回事件
     */
    fun handleBackPress(): Boolean {
        return liveManager?.run {
            return@run (this as? FamilyModifySingleManager)?.isModified() ?: false
        } ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        liveManager = FamilyModifySingleManager(this, inflater, container)
        // The fragment, not the manager, is the subscriber here; registration lasts from view
        // creation until onDestroyView unregisters it.
        EventBusUtils.registerIfAbsent(this)
        return liveManager.dc.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FamilyOptEvent?) {
       // Null events are ignored, and only SUCCESS_CREATE and CREATE_CANCEL finish the host
       // activity; activity may be null once the fragment is detached.
       event?.run {
           when(type){
               FamilyOptEvent.Type.SUCCESS_CREATE->activity?.finish()
               FamilyOptEvent.Type.CREATE_CANCEL->activity?.finish()
               else -> {}
           }
       }
    }

    companion object Factory {

        /**
         * 实例化方法
         */
        fun newInstance(): FamilyModifySingleFragment {
            val fragment = FamilyModifySingleFragment()
            return fragment
        }
    }
}
