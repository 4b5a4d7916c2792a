package com.ixdevex.uplive.family.holder

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyDetailModel
import unnamed.LiveManager

/** The family's members row of a family page: the owner's name and how many members there are. */
class FamilyMemberHolder(private val root: View?, private val manager: LiveManager) {

    private var owner: TextView? = null
    private var count: TextView? = null

    fun initView() {
        owner = root?.findViewById(R.id.tvFamilyOwner)
        count = root?.findViewById(R.id.tvFamilyMemberCount)
    }

    fun showMember(model: FamilyDetailModel) {
        owner?.text = model.parentInfo?.userName ?: ""
        count?.text = (model.familyInfo?.memberNumber ?: 0).toString()
    }
}
