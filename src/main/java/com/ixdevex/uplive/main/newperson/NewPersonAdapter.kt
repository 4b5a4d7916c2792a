/*
 * Feeds a RecyclerView of live-list entries with two row types: the last entry always renders as a
 * plain footer, and every other entry renders as a live card whose layout follows the
 * western-style setting. Data arrives wholesale through addAll, which replaces the list and
 * redraws it. Each bound card also records an anchor exposure event whose scene depends on
 * isPotential.
 */
package com.ixdevex.uplive.main.newperson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.main.hot.LiveListHolder
import com.ixdevex.uplive.main.livelistnew.LiveListBaseHolder
import com.ixdevex.uplive.main.livelistnew.LiveListBaseOccidentHolder
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.statistics.AnchorExposeUtils
import com.ixdevex.uplive.statistics.StatisticsModelConvertImpl
import unnamed.Logger
import unnamed.PageManager

class NewPersonAdapter(var manager: PageManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val mInflater: LayoutInflater = manager.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val mItemModels: ArrayList<LiveListModel> = ArrayList()
    /**
     * Picks exposure scene 17 instead of 14, so the owner must set it before rows are bound.
     */
    var isPotential = false

    /**
     * Replaces rather than appends, so callers pass the full list each time; an empty list clears
     * every row.
     */
    fun addAll(itemLists: List<LiveListModel>) {
        mItemModels.clear()
        mItemModels.addAll(itemLists)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var holder: RecyclerView.ViewHolder
        if (viewType == NO_MORE_DATA_TYPE) {
            val view: View = mInflater.inflate(R.layout.item_main_live_load_more, parent, false)
            holder = NoMoreDataHolder(view)
        } else {
            holder = if (AppSettings.isWesternStyle()) {
                LiveListBaseOccidentHolder(manager, mInflater.inflate(R.layout.item_main_live_list_occident, parent, false), "e_explore_hot_click")
            } else {
                LiveListHolder(manager, mInflater.inflate(R.layout.item_main_live_list, parent, false), "e_explore_hot_click", mItemModels)
            }
        }
        return holder
    }

    /**
     * The type depends on position only, never on the model: with 3 items, position 2 is the
     * footer. Callers therefore append a sentinel as the last entry so that no real card is
     * swallowed.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mItemModels.size - 1 == position) {
            NO_MORE_DATA_TYPE
        } else {
            NORMAL_DATA_TYPE
        }
    }


    inner class NoMoreDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return mItemModels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Footer rows carry nothing to bind and emit no exposure event.
        if (getItemViewType(position) == NO_MORE_DATA_TYPE) return
        if (holder is LiveListBaseHolder) {
            (holder as LiveListBaseHolder).setDatas(mItemModels[position], position)
            // Exposure logging failures are logged and swallowed so they cannot break binding.
            try {
                val model = mItemModels[position] ?: return
                val scene = if (isPotential) 17 else 14
                AnchorExposeUtils.saveEventForLiveList(StatisticsModelConvertImpl(model), scene)
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    companion object {
        const val NORMAL_DATA_TYPE = 1002
        const val NO_MORE_DATA_TYPE = 1001
    }

    /**
     * Returns the backing list itself, including the trailing sentinel, so callers must filter
     * that entry out.
     */
    fun getModelDatas(): List<LiveListModel> {
        return mItemModels
    }



}
