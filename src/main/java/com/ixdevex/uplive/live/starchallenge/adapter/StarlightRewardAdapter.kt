/*
 * Binds a list of StarlightChallenge.Reward protos into rows that each hold an image, a reward
 * label and an optional expiry label. onCreateViewHolder inflates item_starlight_reward_view into
 * a ViewHolder, which looks up its three views once. onBindViewHolder then fills those views from
 * the reward at each position. It picks the label format by comparing the reward's type with
 * GiftRewardEnum values.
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
import com.ixdevex.uplive.live.starchallenge.data.enums.GiftRewardEnum
import com.ixdevex.uplive.proto.activity.StarlightChallenge
import unnamed.StringUtils

class StarlightRewardAdapter(context: Context?, items: MutableList<StarlightChallenge.Reward>?) : WrapperAdapter<StarlightChallenge.Reward>(context, items) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            // A null item skips the block entirely, so the holder keeps whatever it last showed.
            getItem(position)?.run {
                holder.ppIvView?.setAutoPlayUrl(imgUrl)
                when {
                    type == GiftRewardEnum.EXP.value -> {
                        holder.textReward.text = "$count${context?.getString(R.string.exp)}"
                        // Every branch sets the expiry text, even to empty, so a reused holder
                        // never keeps an expiry left over from an earlier row.
                        holder.textExpireCount.text = ""
                    }
                    type == GiftRewardEnum.DIAMOND.value -> {
                        holder.textReward.text = StringUtils.format(context?.getString(R.string.start_charge_coin_format), count)
                        holder.textExpireCount.text = ""
                    }
                    type == GiftRewardEnum.STARLIGHT.value -> {
                        holder.textReward.text = "$count${context?.getString(R.string.star_value_unit)}"
                        holder.textExpireCount.text = ""
                    }
                    else -> {
                        // Any other type shows the name, adding a count suffix only when the count
                        // is positive. For example, name Rose with count 3 gives "Rose x3", and
                        // count 0 gives "Rose". A positive expire of 7 goes through the days
                        // plural resource; otherwise the expiry is cleared.
                        holder.textReward.text = if (count > 0) "$name x$count" else name
                        holder.textExpireCount.text = if (expire > 0) StringUtils.getPlural(R.plurals.days, expire.toInt()) else ""
                    }
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(inflateView(R.layout.item_starlight_reward_view, null))
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ppIvView = itemView.findViewById(R.id.PPImageView) as PPImageView
        val textReward: TextView = itemView.findViewById(R.id.textReward)
        val textExpireCount: TextView = itemView.findViewById(R.id.textExpireCount)

    }
}
