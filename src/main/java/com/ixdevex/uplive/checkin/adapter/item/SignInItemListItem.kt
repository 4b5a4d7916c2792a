/*
 * Builds one day row of the check-in list: a title naming day index + 1 with its number coloured,
 * a horizontal list of that day's rewards, and either a reward button or a done marker. The
 * zero-based index, the shared CheckinStatusModel and the optional SignInListener are fixed at
 * construction, while the reward list arrives as the bound item. bindView picks the button state
 * by comparing index with status.continuousDays, and a click on the button is forwarded to
 * onRewardClick.
 */
package com.ixdevex.uplive.checkin.adapter.item

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.checkin.adapter.SignInRewardAdapter
import com.ixdevex.uplive.checkin.model.CheckinConfigModel
import com.ixdevex.uplive.checkin.model.CheckinStatusModel
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.DebugConfig
import unnamed.SignInListener
import unnamed.StringUtils

class SignInItemListItem(
    type: Int,
    val index: Int,
    val status: CheckinStatusModel,
    items: List<CheckinConfigModel>,
    val listener: SignInListener?
) : ListViewItem<SignInItemListItem.ViewHolder>(type, items) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textTitle: TextView = itemView.findViewById(com.aig.ludoup.R.id.textTitle)
        val getRewardView: TextView = itemView.findViewById(R.id.getRewardView)
        val btnDoneView: View = itemView.findViewById(R.id.btnDoneView)
        val recyclerView: RecyclerView = itemView.findViewById(com.aig.ludoup.R.id.recyclerView)
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.item_signin_content_view, parent, false)
            return ViewHolder(itemView)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        // A bound item that is not a List leaves the row unchanged. The element type cannot be
        // checked at runtime because of type erasure, hence the suppressed warning.
        val rewards = item as? List<CheckinConfigModel> ?: return
        val days = (index + 1).toString()
        val fullTitle = StringUtils.formatPlural(R.plurals.continuous_check_in_day, index + 1)
        // Only the first occurrence of the day number in the formatted text is coloured. For index
        // 2, days is "3", and the span runs from that "3" to one character past it.
        val secondText = fullTitle.indexOf(days)
        val thirdText = secondText + days.length

        val builder = SpannableStringBuilder(fullTitle)
        // DebugConfig.isEnabled() decides which of the two span colours is used.
        val foregroundColorSpan = if (DebugConfig.isEnabled()) {
            ForegroundColorSpan(Color.parseColor("#FF00CC36"))
        } else {
            ForegroundColorSpan(Color.parseColor("#FF7E43FF"))
        }
        builder.setSpan(foregroundColorSpan, secondText, thirdText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.textTitle.text = builder

        holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = SignInRewardAdapter(context, status.continuousDays, rewards)
        // Recycled holders keep their decorations, so the spacing decoration is added once per
        // RecyclerView rather than on every bind.
        if (holder.recyclerView.itemDecorationCount <= 0) {
            val pandding = RecycleViewItemDecoration()
            pandding.setColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            pandding.setDivideMode(1)
            pandding.setStrokeWidth(PixelUtils.dip2px(context, 16f))
            holder.recyclerView.addItemDecoration(pandding)
        }
        // A new SignInRewardAdapter is built on every bind from this day's rewards and the current
        // continuousDays.
        holder.recyclerView.adapter = adapter

        val maxDays = 7
        // Only the seventh row can be the final day, and only once at least seven consecutive days
        // are recorded. It then shows the enabled button while a reward is ready, and the done
        // marker otherwise.
        val finalDay = maxDays == (index + 1) && status.continuousDays >= maxDays
        val checkinDaysCount = status.continuousDays
        if (finalDay) {
            if (status.isRewardReady) {
                holder.getRewardView.isEnabled = true
                holder.btnDoneView.visibility = View.GONE
                holder.getRewardView.visibility = View.VISIBLE
            } else {
                holder.getRewardView.isEnabled = false
                holder.btnDoneView.visibility = View.VISIBLE
                holder.getRewardView.visibility = View.GONE
            }
        } else if (index == checkinDaysCount) {
            holder.getRewardView.isEnabled = status.isRewardReady
            holder.btnDoneView.visibility = View.GONE
            holder.getRewardView.visibility = View.VISIBLE
        } else if (index < checkinDaysCount) {
            holder.getRewardView.isEnabled = false
            holder.btnDoneView.visibility = View.VISIBLE
            holder.getRewardView.visibility = View.GONE
        } else {
            holder.getRewardView.isEnabled = false
            holder.btnDoneView.visibility = View.GONE
            holder.getRewardView.visibility = View.VISIBLE
        }
        // The button text is reset on every bind, whichever state was chosen above.
        holder.getRewardView.setText(R.string.get_reward_btn)

        holder.getRewardView.onBlockClick {
            listener?.onRewardClick()
        }
    }
}
