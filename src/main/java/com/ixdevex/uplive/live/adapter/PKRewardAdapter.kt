/*
 * Shows a PK's rewards as rows of item_starlight_reward_view, each with the reward's icon and its
 * name plus count. A null list gives zero rows.
 */
package com.ixdevex.uplive.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.json.PkRewardModel
import unnamed.PageManager

/** The rewards of a PK: each one's picture and "name xcount". */
class PKRewardAdapter(private val datas: List<PkRewardModel>?, manager: PageManager?) :
    RecyclerView.Adapter<PKRewardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_starlight_reward_view, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position beyond the list's end leaves the row as it was.
        val item = datas?.getOrNull(position) ?: return
        holder.icon.setImageURI(item.icon)
        // Example: name "Rose" with count 3 shows "Rose x3". A count of 0 or below shows only the
        // name. A null name with count 3 shows " x3".
        holder.name.text = if (item.count > 0) "${item.name ?: ""} x${item.count}" else item.name
        // The third text is always emptied, so this row never shows an expiry count.
        holder.extra.text = ""
    }

    override fun getItemCount() = datas?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: PPImageView = itemView.findViewById(R.id.PPImageView)
        val name: TextView = itemView.findViewById(R.id.textReward)
        val extra: TextView = itemView.findViewById(R.id.textExpireCount)
    }
}
