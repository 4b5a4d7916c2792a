/*
 * Page manager that owns a single FamilyApplyDC as its main delegate and forwards family detail
 * data to it; it handles no messages.
 */
package com.ixdevex.uplive.family.apply

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.model.FamilyDetailModel
import unnamed.GameDelegate
import unnamed.PageManager

class FamilyApplyManager(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?)
    : PageManager(f, inflater, container) {
    init {
        mainDC = FamilyApplyDC(this, inflater, container)
    }

    override fun handleMessage(msg: Message) {

    }

    override fun getDC(): GameDelegate {
        return mainDC as GameDelegate
    }

    fun setData(model: FamilyDetailModel) {
        (mainDC as FamilyApplyDC).setData(model)
    }
}
