/*
 * Lists family members in a RecyclerView and lets the user pick exactly one of them, tracked by
 * uid in selectUserInfo. Each row shows avatar, name, points, level and grade, and swaps its check
 * icon for a tick when its uid equals the selection. Tapping a row stores that uid through
 * updateSelectUserState, which also switches the optional button between its disabled and enabled
 * backgrounds. The adapter then redraws every row so the previous tick clears.
 */
package com.ixdevex.uplive.family.transfer

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.family.model.FamilyMemberModel
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.GradeTagHelper
import unnamed.ImageUrlUtil
import unnamed.IntentUtil
import unnamed.LevelBadgeHelper

class FamilyTransferAdapter(val context: Context, val data: List<FamilyMemberModel>,
                            private val btnCreateGroup: Button?) : RecyclerAdapter<FamilyMemberModel>(data) {

    /**
     * Uid of the chosen member, or null when nothing is chosen; compared by value against each
     * row's uid.
     */
    var selectUserInfo: Long? = null

    override fun getViewHolder(group: ViewGroup?, i: Int): RecyclerHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.family_transfer_item, group, false)
        return object : RecyclerHolder<FamilyMemberModel>(view) {
            private val avatarView = itemView.findViewById<SimpleDraweeView>(R.id.userAvatar)
            private val nameView = itemView.findViewById<TextView>(R.id.userNameTv)
            private val hotView = itemView.findViewById<TextView>(R.id.userHotTv)
            private val levelHelper = LevelBadgeHelper(itemView)
            private val gradeHelper = GradeTagHelper(itemView)

            private val checkView = itemView.findViewById<ImageView>(R.id.check_view)

            fun bindModel(familyMemberModel: FamilyMemberModel) {
                // The image is only set when an avatar URL exists; otherwise the view keeps the
                // image it already had.
                if (!TextUtils.isEmpty(familyMemberModel.avatar)) {
                    avatarView.setImageURI(ImageUrlUtil.appendSuffix(familyMemberModel.avatar, "_300_300"))
                }

                nameView.text = familyMemberModel.username
                hotView.text = familyMemberModel.point.toString()

                levelHelper.setLevel(familyMemberModel.vipLevel)
                gradeHelper.setGrade(familyMemberModel.grade)

                avatarView.setOnClickListener {
                    val avatarUrl = ImageUrlUtil.appendSuffix(familyMemberModel.avatar, "_300_300")
                    IntentUtil.openUserProfile(this@FamilyTransferAdapter.context, familyMemberModel.uid, avatarUrl)
                }

                val userId = familyMemberModel.uid
                // A row is ticked only when a selection exists and equals its uid; every other row
                // shows the unchecked icon.
                if (selectUserInfo == null || userId != selectUserInfo) {
                    checkView.setImageResource(R.mipmap.wheat_icon_check)
                } else {
                    checkView.setImageResource(R.mipmap.family_icon_tick)
                }

            }

            // Set in setDatas before binding, so the row click listener, created once in init,
            // acts on whichever member the recycled holder currently shows.
            private var currentMember: FamilyMemberModel? = null

            init {
                itemView.setOnClickListener {
                    currentMember?.apply {
                        updateSelectUserState(this.uid)
                        // Rebinding all rows is what clears the tick on the previously selected
                        // row; tapping the already selected row stores the same uid, so it stays
                        // selected.
                        notifyDataSetChanged()
                    }
                }
            }

            override fun setDatas(data: FamilyMemberModel) {
                currentMember = data
                bindModel(data)
            }
        }
    }

    /**
     * Passing null clears the selection and gives the button the disabled background; when no
     * button was given, only the selection changes.
     */
    fun updateSelectUserState(userId: Long?) {
        selectUserInfo = userId

        if (null == userId) {
            btnCreateGroup?.setBackgroundResource(R.drawable.set_button_disable)
        } else {
            btnCreateGroup?.setBackgroundResource(R.drawable.set_button_family)
        }
    }
}
