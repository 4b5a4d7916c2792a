/*
 * Sets the heading text when the row is built and again on every bind, so the title follows
 * selectedType rather than the bound model.
 */
package com.ixdevex.uplive.main.focus

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.main.model.FollowInfoModel
import com.ixdevex.uplive.utils.FollowListTitle
import unnamed.LiveManager

/** Heading row of the followed people list: the online or the offline people below it. */
class FocusLivingHomePeopleTabHolder(manager: LiveManager?, itemView: View, var selectedType: SELECTED_TYPE) :
    RecyclerHolder<FollowInfoModel>(manager, itemView) {

    enum class SELECTED_TYPE { ON_LINE, OFF_LINE }

    private val title: TextView? = itemView.findViewById(R.id.followCommonTitle)

    init {
        showTitle()
    }

    /**
     * The model is not read; because selectedType is mutable, a changed type shows on the next
     * bind.
     */
    override fun setDatas(data: FollowInfoModel) {
        showTitle()
    }

    private fun showTitle() {
        // The flag is true only for OFF_LINE, false for ON_LINE.
        title?.text = FollowListTitle.getFollowPeopleStr(selectedType == SELECTED_TYPE.OFF_LINE)
    }
}
