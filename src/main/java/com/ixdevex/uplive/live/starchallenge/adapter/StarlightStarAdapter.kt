/*
 * Binds StarlightChallenge.Response items into a row of star icons whose look depends on two
 * positions fixed at construction. Positions up to and including currentPosition fetch their icon
 * with second argument 1 and get a selected label, while later positions use argument 0. The row
 * at selectePosition is enlarged to 1.2 and marked selected. Both positions are read-only vals, so
 * changing them needs a new adapter.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import unnamed.StarlightIconUtils

class StarlightStarAdapter(context: Context?, val currentPosition: Int, val selectePosition: Int, items: MutableList<StarlightChallenge.Response>?) : WrapperAdapter<StarlightChallenge.Response>(context, items) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            getItem(position)?.run {
                // With currentPosition 2, positions 0, 1 and 2 take the argument-1 icon, and
                // position 3 onward take the argument-0 icon.
                if (position <= currentPosition) {
                    holder.ppIvView.setAutoPlayUrl(StarlightIconUtils.getIconUrl(index, 1))
                } else {
                    holder.ppIvView.setAutoPlayUrl(StarlightIconUtils.getIconUrl(index, 0))
                }
                if (position == selectePosition) {
                    holder.ppIvView.scaleX = 1.2f
                    holder.ppIvView.scaleY = 1.2f
                } else {
                    holder.ppIvView.scaleX = 1.0f
                    holder.ppIvView.scaleY = 1.0f
                }
                holder.itemView.isSelected = position == selectePosition
                holder.textValue.isSelected = position <= currentPosition
                holder.textValue.text = index
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(inflateView(R.layout.item_starlight_star_view, null))
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ppIvView = itemView.findViewById(R.id.PPImageView) as PPImageView
        val textValue: TextView = itemView.findViewById(R.id.textValue)
    }
}
