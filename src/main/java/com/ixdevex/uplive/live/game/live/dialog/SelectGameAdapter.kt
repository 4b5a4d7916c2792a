/*
 * Shows SelectGameModel rows in a RecyclerView. Each row is inflated from item_select_game_list
 * and bound by SelectGameViewHolder.
 */
package com.ixdevex.uplive.live.game.live.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.game.live.model.SelectGameModel
import unnamed.PageManager

class SelectGameAdapter(val manager: PageManager) :
    RecyclerView.Adapter<SelectGameViewHolder>() {

    private val data = mutableListOf<SelectGameModel>()

    var onItemClickListener: SelectGameViewHolder.OnItemClickListener? = null

    /**
     * Copies the items into the adapter's own list and rebinds every row, so later changes to the
     * caller's list are not seen.
     */
    fun setData(list: List<SelectGameModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectGameViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : SelectGameViewHolder {
        // The listener is passed in when a holder is created, so a value set after rows already
        // exist does not reach those holders.
        return SelectGameViewHolder(
            LayoutInflater.from(manager.context)
                .inflate(R.layout.item_select_game_list, parent, false), manager, onItemClickListener
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
