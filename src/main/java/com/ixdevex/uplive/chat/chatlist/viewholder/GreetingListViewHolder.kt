/*
 * Shows the greetings row of the chat list, with a call icon, a localized title, an unread badge,
 * and a preview of the latest greeting with its time. The constructor styles the badge and sets
 * the click handler, which sends message 1002 to the manager. The data setter reads only
 * GreetingItemModel values. It updates the badge, then either fills the preview and date from
 * chatListModel or hides them.
 */
package com.ixdevex.uplive.chat.chatlist.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.widget.BadgeView
import java.text.SimpleDateFormat
import unnamed.GreetingItemModel
import unnamed.ItemModel
import unnamed.LiveManager

class GreetingListViewHolder(itemView: View, manager: LiveManager) : MessageListViewHolder(itemView, manager) {

    private val badgeView = BadgeView(getContext())

    /**
     * Both lookups are assigned to non-null types, so a layout missing either id fails while the
     * holder is being built.
     */
    private var content: TextView = itemView.findViewById(R.id.content)
    private var date: TextView = itemView.findViewById(R.id.date)

    init {
        itemView.findViewById<ImageView>(R.id.image)?.setImageResource(R.mipmap.social_icon_call)
        itemView.findViewById<TextView>(R.id.title)?.text = getContext().getString(R.string.im_greetings)
        badgeView.apply {
            // This placeholder is bound as laid out, with no re-anchoring of its constraints.
            bindTarget(itemView.findViewById(R.id.vBadgePlaceHolder))
            setBadgePadding(6f, true)
            setBadgeTextSize(10f, true)
            stroke(Color.WHITE, getStrokeWidth(), true)
            badgeTextColor = Color.WHITE
            badgeBackgroundColor = getContext().resources.getColor(R.color.badge_red)
            badgeGravity = Gravity.CENTER_VERTICAL or Gravity.END
            setShowShadow(false)
        }

        itemView.setOnClickListener {
            manager.sendEmptyMessage(1002)
        }
    }

    override var data: ItemModel?
        get() = super.data
        set(value) {
            // Other model types are ignored, so the previous row's badge and preview stay on
            // screen.
            if (value is GreetingItemModel) {
                badgeView.apply {
                    badgeNumber = value.unreadCount
                }
                value.chatListModel?.let {
                    // Builds "sender:message " with a trailing space. A missing user name leaves
                    // the text starting with the colon.
                    content.text = "${value.chatListModel?.userInfoShow?.userName ?: ""}:${value.chatListModel?.str3} "
                    content.visibility = View.VISIBLE
                    // Month/day plus 24-hour time, in the default locale and time zone. A new
                    // formatter is made on each bind.
                    val df = SimpleDateFormat("MM/dd HH:mm")
                    date.text = df.format(value.chatListModel!!.receiveTime)
                } ?: run {
                    // With no chat record the preview is hidden and the date is blanked, while the
                    // badge still shows the count.
                    content.visibility = View.GONE
                    date.text = ""
                }
            }
        }

}
