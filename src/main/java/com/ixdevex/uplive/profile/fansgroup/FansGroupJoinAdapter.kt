/*
 * Lists fan groups in rows built in code, with no layout file. Each bind reads selectMode and
 * selectedUids to show and tick the row's check box. A tap either goes to the manager's
 * FansGroupJoinFragment to toggle the group or sends PayOrderHandler.OPEN_CONFIG with the group.
 * The adapter only reads selectedUids, so a change shows only after the rows are bound again.
 */
package com.ixdevex.uplive.profile.fansgroup

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList
import unnamed.LiveManager
import unnamed.PayOrderHandler

/**
 * The user's joined fan groups (FansGroupJoinFragment): one row per group with its anchor's avatar
 * and name. A tap opens the group's join/renew sheet (PayOrderHandler.OPEN_CONFIG); in select mode
 * it ticks the group for leaving instead (the page's selectedUids, by anchor uid).
 */
class FansGroupJoinAdapter(
    private val groups: List<FansApiGroupFollowList.GroupFollowInfo>,
    private val manager: LiveManager,
    private val selectedUids: List<Long>
) : RecyclerView.Adapter<FansGroupJoinAdapter.Row>() {
    /**
     * This is read only in onBindViewHolder, so rows already on screen keep their old look until
     * they are bound again.
     */
    private var selectMode = false

    /**
     * Stores the flag without notifying the adapter, so the caller has to refresh the list for
     * check boxes to appear or disappear.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    class Row(val root: LinearLayout, val avatar: SimpleDraweeView, val name: TextView, val check: CheckBox) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        // A 44dp avatar in pixels, with padding taken as fractions of it. At density 2 this gives
        // 88 px, with 29 px padding on the sides and 22 px at the top and bottom.
        val size = (44 * parent.resources.displayMetrics.density).toInt()
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.setPadding(size / 3, size / 4, size / 3, size / 4)
        val avatar = SimpleDraweeView(parent.context)
        root.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(parent.context)
        name.setPadding(size / 3, 0, 0, 0)
        root.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val check = CheckBox(parent.context)
        // The check box takes no taps, so every tap reaches the row's listener, and the box only
        // mirrors selectedUids.
        check.isClickable = false
        root.addView(check)
        return Row(root, avatar, name, check)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val info = groups[position]
        holder.avatar.setImageURI(info.anchorInfo.avatar)
        holder.name.text = info.anchorInfo.username
        holder.check.visibility = if (selectMode) android.view.View.VISIBLE else android.view.View.GONE
        // Ticked by the anchor's uid. A group whose uid is in selectedUids shows ticked on every
        // bind until it is removed from the list.
        holder.check.isChecked = selectedUids.contains(info.anchorInfo.uid)
        holder.root.setOnClickListener {
            // In select mode the tap does nothing unless the manager's DC is a
            // FansGroupJoinFragment.
            if (selectMode) {
                (manager.getDC() as? FansGroupJoinFragment)?.toggleSelectItem(info)
            } else {
                manager.sendMessage(manager.obtainMessage(PayOrderHandler.OPEN_CONFIG, info))
            }
        }
    }
}
