package com.ixdevex.uplive.family.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.family.list.FamilyMembersActivity
import com.ixdevex.uplive.family.mine.FamilyCardBigHolder
import com.ixdevex.uplive.family.mine.FamilyContributeHolder
import com.ixdevex.uplive.family.model.FamilyDetailModel
import com.ixdevex.uplive.family.task.FamilyTaskListActivity
import unnamed.LinkOpener
import unnamed.LiveManager
import unnamed.UserPreferences

/**
 * The user's own family page (family_detail): the family card, the top contributors, the member
 * count (tap: the members page, on the applications when there are new ones), the family group chat, the day's tasks with the time left, and the new-applications
 * mark; FamilyOptEvents keep the member count and that mark current, and a kick-out closes it.
 */
class FamilyDetailDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var model: FamilyDetailModel? = null
    private var cardHolder: FamilyCardBigHolder? = null
    private var contributeHolder: FamilyContributeHolder? = null

    init {
        setView(R.layout.family_detail, inflater, container)
    }

    override fun initViews() {
        cardHolder = FamilyCardBigHolder(manager, view.findViewById(R.id.familyCardBig))
        contributeHolder = FamilyContributeHolder(manager, view.findViewById(R.id.familyContribute))
        view.findViewById<View>(R.id.familyContribute)?.setOnClickListener {
            model?.familyInfo?.let { LinkOpener.openFamily(manager.context, it.familyId, it.name) }
        }
        view.findViewById<View>(R.id.groupDetail)?.setOnClickListener {
            model?.imGroupInfo?.let {
                val info = GroupInfo()
                info.gid = it.gid
                info.name = it.name
                info.avatars = it.avatars
                info.guid = it.guid
                info.groupType = GroupInfo.GROUP_TYPE_FAMILY.toString()
                LinkOpener.openGroupChat(manager.context, info)
            }
        }
        view.findViewById<View>(R.id.memberDetail)?.setOnClickListener {
            model?.familyInfo?.let { FamilyMembersActivity.start(manager.context, it, model?.isNewApply == true) }
        }
        view.findViewById<View>(R.id.taskDetail)?.setOnClickListener {
            model?.takeIf { it.taskList != null }?.let { FamilyTaskListActivity.jump(manager.context, it) }
        }
        // A detail given before the views were found (the page binds it as it is built) shows now.
        model?.let { showDetail(it) }
    }

    fun showDetail(model: FamilyDetailModel) {
        this.model = model
        cardHolder?.setData(model)
        contributeHolder?.setContributionRank(model.contributes)
        showMemberCount()
        view.findViewById<View>(R.id.groupDetail)?.visibility = if (model.imGroupInfo == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.groupDetailText)?.text = model.imGroupInfo?.name ?: ""
        val tasks = model.taskList.orEmpty()
        view.findViewById<TextView>(R.id.taskDetailDes)?.text = "${tasks.count { it.isFinish }}/${tasks.size}"
        view.findViewById<TextView>(R.id.taskDetailTip)?.text = model.totalPointToday.toString()
        val left = model.secondsLeft.coerceAtLeast(0)
        view.findViewById<TextView>(R.id.time)?.text = String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        refreshNewApplyStatus(if (model.isNewApply) 1 else 0)
    }

    private fun showMemberCount() {
        view.findViewById<TextView>(R.id.memberDetailText)?.text = (model?.familyInfo?.memberNumber ?: 0).toString()
    }

    fun refreshMemberCount(familyId: Long, count: Int) {
        val family = model?.familyInfo ?: return
        if (family.familyId != familyId) return
        family.memberNumber = count
        showMemberCount()
        cardHolder?.setData(model!!)
    }

    /** The user was removed from this family: the page closes. */
    fun onBeKickOut(familyId: Long, userId: Long) {
        val family = model?.familyInfo ?: return
        if (family.familyId != familyId || userId != UserPreferences.getUserId()) return
        manager.showToastShort(manager.getString(R.string.family_kickout, family.name ?: ""))
        manager.context.finish()
    }

    /** 1: there are new applications to join (shown to the owner). */
    fun refreshNewApplyStatus(value: Int) {
        model?.isNewApply = value == 1
        view.findViewById<View>(R.id.tvApply)?.visibility = if (value == 1) View.VISIBLE else View.GONE
    }
}
