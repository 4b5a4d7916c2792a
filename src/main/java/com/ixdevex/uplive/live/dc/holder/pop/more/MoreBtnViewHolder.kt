/*
 * Binds one pager page of the more menu. Four fixed slots are looked up once per holder, and
 * bindBtns rebuilds the icon and label views in code on every bind.
 */
package com.ixdevex.uplive.live.dc.holder.pop.more

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import unnamed.LiveManager

/**
 * One page of the more menu: up to four buttons (btnItem1..4), each its icon over its label.
 * A tap reports the button; slots past the page's buttons stay empty.
 */
class MoreBtnViewHolder(
    val manager: LiveManager,
    val adapter: MoreAdapter,
    view: View,
    private val onClick: (LiveMoreBtn) -> Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * Each of the four ids must be in the item layout, or bindBtns fails when it touches that
     * slot.
     */
    private val slots: List<FrameLayout> = listOf(R.id.btnItem1, R.id.btnItem2, R.id.btnItem3, R.id.btnItem4)
        .map { view.findViewById<FrameLayout>(it) }

    fun bindBtns(btns: List<LiveMoreBtn>) {
        slots.forEachIndexed { i, slot ->
            slot.removeAllViews()
            // Slot i shows btns[i]. With two buttons, slots 3 and 4 get null and stay empty.
            val btn = btns.getOrNull(i)
            if (btn == null) {
                // INVISIBLE keeps the slot's space in the layout. Clearing the listener stops a
                // reused slot from reporting its old button.
                slot.visibility = View.INVISIBLE
                slot.setOnClickListener(null)
                return@forEachIndexed
            }
            slot.visibility = View.VISIBLE
            val item = LinearLayout(manager.context)
            item.orientation = LinearLayout.VERTICAL
            item.gravity = Gravity.CENTER_HORIZONTAL
            val icon = ImageView(manager.context)
            icon.setImageResource(btn.icon)
            item.addView(icon)
            val name = TextView(manager.context)
            name.setText(btn.name)
            name.gravity = Gravity.CENTER
            item.addView(name)
            slot.addView(item, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The Boolean the callback returns (false for a disabled group) is not used here.
            slot.setOnClickListener { onClick(btn) }
        }
    }
}
