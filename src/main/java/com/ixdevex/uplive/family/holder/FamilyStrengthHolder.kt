package com.ixdevex.uplive.family.holder

import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyDetailModel
import unnamed.LiveManager

/**
 * The family's strength on a family page: its points, its rank and the points earned today;
 * with showTasks the finished tasks count is shown too.
 */
class FamilyStrengthHolder(private val manager: LiveManager) {

    private var root: View? = null
    private var showTasks = false

    fun initViews(root: View?, showTasks: Boolean) {
        this.root = root
        this.showTasks = showTasks
    }

    fun showDetails(model: FamilyDetailModel) {
        val view = root ?: return
        view.findViewById<TextView>(R.id.tvStrengthPoint)?.text = (model.familyRank?.point ?: model.familyInfo?.point ?: 0L).toString()
        view.findViewById<TextView>(R.id.tvStrengthRank)?.text = model.familyRank?.rankNo?.takeIf { it > 0 }?.toString() ?: "-"
        view.findViewById<TextView>(R.id.tvStrengthToday)?.text = model.totalPointToday.toString()
        view.findViewById<TextView>(R.id.tvStrengthTasks)?.apply {
            visibility = if (showTasks) View.VISIBLE else View.GONE
            val tasks = model.taskList.orEmpty()
            text = "${tasks.count { it.isFinish }}/${tasks.size}"
        }
    }
}
