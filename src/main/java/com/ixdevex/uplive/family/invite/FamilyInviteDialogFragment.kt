package com.ixdevex.uplive.family.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.GroupInfo
import unnamed.FamilyInviteController

/**
 * The "invite friends to the family" dialog (family_invite_dialog): FamilyInviteController's
 * friend picker in its detailLayout. Arguments: "key" the family id; "KEY_GROUP_INFO" the family's
 * group chat, whose members (already in the family) the picker leaves out. Shown under the tag
 * FamilyInviteDialogFragment, by which the controller closes it after the invitations are sent.
 */
class FamilyInviteDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "FamilyInviteDialogFragment"

        @JvmStatic
        fun newInstance(familyId: Long, groupInfo: GroupInfo?): FamilyInviteDialogFragment {
            val fragment = FamilyInviteDialogFragment()
            fragment.arguments = Bundle().apply {
                putLong("key", familyId)
                if (groupInfo != null) putParcelable("KEY_GROUP_INFO", groupInfo)
            }
            return fragment
        }
    }

    fun show(manager: FragmentManager) = show(manager, TAG)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.family_invite_dialog, container, false)
        view.findViewById<TextView>(R.id.txtTitle)?.setText(R.string.invite_friends)
        val page = InvitePage()
        page.arguments = arguments
        childFragmentManager.beginTransaction().replace(R.id.detailLayout, page).commit()
        return view
    }

    /** The page that builds the controller (a manager needs a fragment of the app's base). */
    class InvitePage : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            liveManager = FamilyInviteController(this, inflater, container)
            return liveManager.dc.rootView
        }
    }
}
