package com.ixdevex.uplive.family.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.group.create.GroupCreateController
import com.ixdevex.uplive.chat.model.GroupInfo
import unnamed.LiveManager

/**
 * The friend picker of the family invite dialog (family_invite), the group picker on the family's
 * layout: friends, paged, the ones already in the family or invited today left out
 * (updateMembers). The bottom button (btnCreateGroup) sends the picked friends' invitations
 * (manager message 100); txtMemberCount shows how many are picked.
 */
class FamilyInviteDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, info: GroupInfo?) :
    GroupCreateController(manager, inflater, container, info, R.layout.family_invite) {

    override val listViewId: Int get() = R.id.recyclerCommon
    override val confirmViewId: Int get() = R.id.btnCreateGroup

    override fun initViews() {
        super.initViews()
        view.findViewById<TextView>(R.id.txtTitle)?.setText(R.string.invite_friends)
        view.findViewById<TextView>(R.id.btnCreateGroup)?.setText(R.string.invite)
        onSelectChanged(0)
    }

    override fun onSelectChanged(selectedCount: Int) {
        super.onSelectChanged(selectedCount)
        view.findViewById<TextView>(R.id.txtMemberCount)?.text = selectedCount.toString()
    }

    override fun confirm() {
        if (members.isNotEmpty()) manager.sendMessage(manager.obtainMessage(100))
    }
}
