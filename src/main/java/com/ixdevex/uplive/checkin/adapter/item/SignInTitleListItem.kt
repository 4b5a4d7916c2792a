/*
 * Binds the header row of the check-in list, whose title states the current streak from
 * CheckinStatusModel.continuousDays with the number coloured. The plural string is chosen by the
 * streak count, and the span is placed by finding the number's text inside the formatted title.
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
import android.widget.ImageView
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.checkin.model.CheckinStatusModel
import unnamed.DebugConfig
import unnamed.StringUtils

class SignInTitleListItem(
    type: Int,
    item: CheckinStatusModel
) : ListViewItem<SignInTitleListItem.ViewHolder>(type, item) {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val signInActiveIcon: ImageView = itemView.findViewById(R.id.signInActiveIcon)
        val textTitle: TextView = itemView.findViewById(com.aig.ludoup.R.id.textTitle)
    }

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.item_signin_title_view, parent, false)
            return ViewHolder(itemView)
        }
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        // Any item that is not a CheckinStatusModel leaves the header untouched.
        val data = item as? CheckinStatusModel ?: return
        val days = data.continuousDays.toString()
        val fullTitle = StringUtils.formatPlural(R.plurals.continuous_check_in_day, data.continuousDays)
        // With continuousDays 5, days is "5", and the span covers the first "5" found in the
        // title, one character long.
        val secondText = fullTitle.indexOf(days)
        val thirdText = secondText + days.length

        val builder = SpannableStringBuilder(fullTitle)
        // The colour choice matches the day rows: DebugConfig.isEnabled() picks which of the two
        // colours is used.
        val foregroundColorSpan = if (DebugConfig.isEnabled()) {
            ForegroundColorSpan(Color.parseColor("#FF00CC36"))
        } else {
            ForegroundColorSpan(Color.parseColor("#FF7E43FF"))
        }
        builder.setSpan(foregroundColorSpan, secondText, thirdText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.textTitle.text = builder
    }
}
