/*
 * Shows the buttons as pages of four, with one RecyclerView item per page. It keeps a row of page
 * indicators in indicatorGroup matched to the page count. updateBtns replaces the list, rebinds
 * the pages and rebuilds the indicators. replaceBtn swaps the buttons in place.
 */
package com.ixdevex.uplive.live.dc.holder.pop.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R

import java.util.Collections

import unnamed.ActivityToaster
import unnamed.Logger

class MoreAdapter(var manager: ActivityToaster, var indicatorGroup: LinearLayout, var liveMoreBtnOnClick: (LiveMoreBtn) -> Boolean) : RecyclerView.Adapter<MoreBtnViewHolder>() {
    var myGameState: Int = 0

    val TAG: String = "LiveMorePop"
    /**
     * Buttons per page, used by both getItemCount and onBindViewHolder.
     */
    val pageSize = 4
    val btnLists: MutableList<LiveMoreBtn> = mutableListOf()

    /**
     * Removes the old indicators first so repeated calls do not pile up, then adds one per page:
     * the first gets the selected background and width, the rest the unselected ones.
     */
    private fun setupIndicators(layout: LinearLayout, adapter: MoreAdapter) {
        layout.removeAllViews()
        Logger.d(TAG, "setIndicatorGroup itemCount ${adapter.itemCount}")
        val inflater = LayoutInflater.from(manager.context)

        // A single page gets no indicators; with zero pages the loop adds none either.
        if (adapter.itemCount == 1) {
            return
        }
        for (i in 0 until adapter.itemCount) {
            val view = inflater.inflate(R.layout.view_live_more_group_indicator, null, false)
            val itemIndicator = view.findViewById<View>(R.id.viewIndicator)
            layout.addView(view)
            val layoutParams = itemIndicator.layoutParams
            if (i == 0) {
                itemIndicator.setBackgroundResource(R.drawable.live_more_indicator_select)
                layoutParams?.width = manager.getDimenForPixSize(R.dimen.live_more_indicator_select)
            } else {
                itemIndicator.setBackgroundResource(R.drawable.live_more_indicator_unselect)
                layoutParams?.width = manager.getDimenForPixSize(R.dimen.live_more_indicator_unselect)

            }
            itemIndicator.layoutParams = layoutParams
            Logger.d(TAG, "layoutParams $layoutParams")
        }
    }

    fun updateBtns(btns: List<LiveMoreBtn>) {
        btnLists.clear()
        btnLists.addAll(btns)
        notifyDataSetChanged()
        // Runs after the list changes because the indicator count comes from itemCount.
        setupIndicators(indicatorGroup, this)
    }

    override fun getItemCount(): Int {
        // Rounds up so a partial last page still counts: 9 buttons give ceil(9 / 4) = 3 pages, and
        // 0 buttons give 0.
        return Math.ceil(btnLists.size.toDouble() / pageSize).toInt()
    }

    override fun onBindViewHolder(holder: MoreBtnViewHolder, position: Int) {
        var toPositionNumber = 0
        // The end index is capped at the list size so the last page holds only what is left: with
        // 9 buttons, page 2 covers indices 8 until 9, one button.
        if (btnLists.size < position * pageSize + pageSize) {
            toPositionNumber = btnLists.size
        } else {
            toPositionNumber = position * pageSize + pageSize
        }
        holder.bindBtns(btnLists.subList(position * pageSize, toPositionNumber))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreBtnViewHolder {
        var view = LayoutInflater.from(manager.context).inflate(R.layout.view_live_more_btn, parent, false)

        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return MoreBtnViewHolder(manager, this, view, liveMoreBtnOnClick)
    }

    /**
     * Replaces every occurrence of the old type's button with the new type's. If either type is
     * missing from AllMoreBtn.moreBtns, the list is left as is. The size never changes, so the
     * indicators are not rebuilt.
     */
    fun replaceBtn(oldType: LiveMoreType, newType: LiveMoreType) {
        val oldBtn = AllMoreBtn.moreBtns[oldType]
        val newBtn = AllMoreBtn.moreBtns[newType]

        if (oldBtn != null && newBtn != null) {
            Collections.replaceAll(btnLists, oldBtn, newBtn)
        }

        notifyDataSetChanged()
    }
}
