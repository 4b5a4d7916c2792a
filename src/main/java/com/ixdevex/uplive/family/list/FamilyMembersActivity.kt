/*
 * start packs the family and the jump flag into extras; the activity's single fragment then builds
 * FamilyMembersManager, which reads them, and shows that manager's view.
 */
package com.ixdevex.uplive.family.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.family.model.FamilyModel
import unnamed.FamilyMembersManager

/** Hosts FamilyMembersManager, which reads the extras "family" (FamilyModel) and "isJumpApplyList". */
class FamilyMembersActivity : BaseSimpleActivity<BaseFragment>() {

    companion object {
        @JvmStatic
        fun start(context: Context, family: FamilyModel, isJumpApplyList: Boolean) {
            // The cast picks putExtra's Parcelable overload for the family.
            context.startActivity(Intent(context, FamilyMembersActivity::class.java)
                .putExtra("family", family as android.os.Parcelable)
                .putExtra("isJumpApplyList", isJumpApplyList))
        }
    }

    override fun createFragment(): BaseFragment = MembersFragment()

    class MembersFragment : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // The manager is kept in liveManager and its DC's root view becomes the fragment's
            // view.
            liveManager = FamilyMembersManager(this, inflater, container)
            return liveManager.dc.rootView
        }
    }
}
