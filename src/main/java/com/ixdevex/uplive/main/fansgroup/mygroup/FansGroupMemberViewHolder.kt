/*
 * Binds one fans-group member row: the holder looks up its views once, then either of two setters
 * fills them from one of two member message types that share the same field paths. Setting
 * groupInfo only updates the medal's group name, so it is independent of the member setters, and
 * an adapter can set it before or after data or data2. A null member leaves the row showing
 * whatever the previous bind left.
 */
package com.ixdevex.uplive.main.fansgroup.mygroup

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.widget.FansGroupMemberMetal
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansGroupInfo
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.NetworkUtils
import unnamed.Navigator

class FansGroupMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context = itemView.context
    private val avatar = itemView.findViewById<SimpleDraweeView>(R.id.avatar)
    private val userName = itemView.findViewById<TextView>(R.id.userName)
    private val groupMemberMetal = itemView.findViewById<FansGroupMemberMetal>(R.id.groupMemberMetal)
    private val gender = itemView.findViewById<ImageView>(R.id.gender)
    private val monthPoint = itemView.findViewById<TextView>(R.id.monthPoint)
    private val days = itemView.findViewById<TextView>(R.id.days)
    private val icInvisible = itemView.findViewById<View>(R.id.icInvisible)

    var groupInfo: FansGroupInfo.GroupInfo? = null
        set(value) {
            field = value
            // When the group is cleared, a null name is passed through to the medal.
            groupMemberMetal.setGroupName(value?.name)
        }

    var data: FansApiGroupMemberPage.GroupMember? = null
        set(value) {
            field = value
            value?.let {
                avatar.setImageURI(it.fansInfo.avatar)
                userName.text = it.fansInfo.username
                groupMemberMetal.setGroupLevel(it.fansInfo.fansLevel)
                gender.setImageResource(NetworkUtils.getGenderIcon(it.fansInfo.gender))
                // The localized string is used as a format pattern and the result is parsed as
                // HTML, so the resource may wrap the placeholder in markup.
                monthPoint.text = Html.fromHtml(String.format(context.getString(R.string.fansgroup_month_point_value), it.fansInfo.monthPoint))
                days.text = Html.fromHtml(String.format(context.getString(R.string.fansgroup_days_value), it.fansInfo.accompanyDays))
                // Visibility is set in both branches so that a recycled row never keeps the badge
                // from an earlier member.
                if (it.isInvisible) {
                    icInvisible.visibility = View.VISIBLE
                } else {
                    icInvisible.visibility = View.GONE
                }

                // opens the member's profile
                itemView.setOnClickListener { _ ->
                    Navigator.toUserProfile(itemView.context, it.fansInfo.uid)
                }
            }
        }

    /**
     * This setter repeats the binding in data for the list response's member type, so a change to
     * one setter must be made in the other.
     */
    var data2: FansApiGroupMemberList.GroupMember? = null
        set(value) {
            field = value
            value?.let {
                avatar.setImageURI(it.fansInfo.avatar)
                userName.text = it.fansInfo.username
                groupMemberMetal.setGroupLevel(it.fansInfo.fansLevel)
                gender.setImageResource(NetworkUtils.getGenderIcon(it.fansInfo.gender))
                monthPoint.text = Html.fromHtml(String.format(context.getString(R.string.fansgroup_month_point_value), it.fansInfo.monthPoint))
                days.text = Html.fromHtml(String.format(context.getString(R.string.fansgroup_days_value), it.fansInfo.accompanyDays))
                if (it.isInvisible) {
                    icInvisible.visibility = View.VISIBLE
                } else {
                    icInvisible.visibility = View.GONE
                }
                // The new listener replaces any earlier one, so a recycled row opens the profile
                // of the member bound last.
                itemView.setOnClickListener { _ ->
                    Navigator.toUserProfile(itemView.context, it.fansInfo.uid)
                }
            }
        }

}
