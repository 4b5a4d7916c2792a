/*
 * Shows the reward of each check-in config as an image, a label and an amount. The continuousDays
 * value passed in decides which leading positions can show the signed image. Every row uses the
 * same award layout.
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
import com.ixdevex.uplive.checkin.model.CheckinConfigModel

class SignInRewardAdapter(context: Context?, val continuousDays: Int, items: List<CheckinConfigModel>?) : WrapperAdapter<CheckinConfigModel>(context, items) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ViewHolder) {
            val item = getItem(position)
            item?.let {
                // Only rewards of type 4 within the first continuousDays positions use signedUrl.
                // With continuousDays 3, positions 0 to 2 qualify and position 3 uses url.
                if (position < continuousDays && it.rewardType == 4) {
                    holder.ppImageView.setAutoPlayUrl(it.signedUrl)
                } else {
                    holder.ppImageView.setAutoPlayUrl(it.url)
                }
                when (it.rewardType) {
                    1 -> holder.textReward.setText(R.string.share_pack_ucoin)
                    2 -> holder.textReward.setText(R.string.exp)
                    3 -> holder.textReward.setText(it.giftName)
                    5 -> holder.textReward.setText(it.rewardName)
                }
                // When the chosen label is empty, for example a blank gift name, the generic gift
                // string is shown instead.
                if (TextUtils.isEmpty(holder.textReward.text)) {
                    holder.textReward.setText(R.string.live_gift_imagic)
                }
                val amount = it.rewardAmount
                // An amount of 5 shows x5. Zero or less clears the text and hides the view so no
                // gap remains.
                holder.textCount.text = if (amount > 0) "x$amount" else ""
                holder.textCount.visibility = if (amount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = inflateView(R.layout.item_signin_award_view, null)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ppImageView: PPImageView = itemView.findViewById(com.aig.ludoup.R.id.ppImageView)
        val textReward: TextView = itemView.findViewById(R.id.textReward)
        val textCount: TextView = itemView.findViewById(R.id.textCount)
    }
}
