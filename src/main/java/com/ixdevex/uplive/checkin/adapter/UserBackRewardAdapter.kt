/*
 * Shows each award of a return-user award list as an image, a label and an amount, using the same
 * row layout as the check-in reward list. Unlike that list, the image always comes from the
 * award's url.
 */
package com.ixdevex.uplive.checkin.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.WrapperAdapter
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList

class UserBackRewardAdapter(context: Context?, items: MutableList<UserBackActivityAwardList.UserBackAward>?) : WrapperAdapter<UserBackActivityAwardList.UserBackAward>(context, items) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            getItem(position)?.let {
                holder.ppImageView.setAutoPlayUrl(it.url)
                // Types 1 and 2 use fixed string resources. Any other type shows the award's
                // rewardName.
                when (it.rewardType) {
                    1 -> holder.textReward.setText(R.string.share_pack_ucoin)
                    2 -> holder.textReward.setText(R.string.exp)
                    else -> holder.textReward.text = it.rewardName
                }
                // An empty rewardName leaves the label empty, so the generic gift string is shown
                // instead.
                if (TextUtils.isEmpty(holder.textReward.text)) {
                    holder.textReward.setText(R.string.live_gift_imagic)
                }
                val amount = it.rewardAmount
                // An amount of 2 shows x2 and makes the count visible. Zero or less hides it.
                holder.textCount.text = if (amount > 0) "x$amount" else ""
                holder.textCount.visibility = if (amount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = inflateView(R.layout.item_signin_award_view, null)
        return ViewHolder(itemView)
    }

    /**
     * Looks up the three views once when the holder is created, so each bind reuses them.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ppImageView: PPImageView = itemView.findViewById(com.aig.ludoup.R.id.ppImageView)
        val textReward: TextView = itemView.findViewById(R.id.textReward)
        val textCount: TextView = itemView.findViewById(R.id.textCount)
    }
}
