/*
 * Shows the fixed feed-notification row of the chat list, with a notice icon, a localized title
 * and a red unread-count badge. The constructor sets up every view once, and the data setter
 * changes only the badge number. A tap on the row sends message 1007 to the shared manager; no
 * navigation happens in this holder.
 */
package com.ixdevex.uplive.chat.chatlist.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.aig.ludoup.R
import com.ixdevex.uplive.widget.BadgeView
import unnamed.FeedMessageItemModel
import unnamed.ItemModel
import unnamed.LiveManager

class FeedMessageViewHolder(itemView: View, manager: LiveManager) : MessageListViewHolder(itemView, manager) {
    private val feedMessageBadgeView = BadgeView(getContext())

    init {
        itemView.findViewById<ImageView>(R.id.image)?.setImageResource(R.mipmap.social_icon_notice)
        itemView.findViewById<TextView>(R.id.title)?.text = getContext().getString(R.string.feed_notification)
        // The placeholder is re-anchored before the badge wraps it
        itemView.findViewById<View>(R.id.vBadgePlaceHolder).apply {
            // A topToBottom of -1 clears that constraint, and 0 is the parent id, so the
            // placeholder is pinned to the parent's top and bottom and sits vertically centered.
            this.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = -1
                topToTop = 0
                bottomToBottom = 0
            }
        }.run { feedMessageBadgeView.bindTarget(this) }

        feedMessageBadgeView.apply {
            setBadgePadding(6f, true)
            setBadgeTextSize(10f, true)
            stroke(Color.WHITE, getStrokeWidth(), true)
            badgeTextColor = Color.WHITE
            badgeBackgroundColor = getContext().resources.getColor(R.color.badge_red)
            // The badge sits at the vertical center of the placeholder's end edge.
            badgeGravity = Gravity.CENTER_VERTICAL or Gravity.END
            setShowShadow(false)
        }

        itemView.setOnClickListener {
            manager.sendEmptyMessage(1007)
        }

    }

    override var data: ItemModel?
        get() = super.data
        set(value) {
            feedMessageBadgeView.apply {
                // A null model gives 0 and hides nothing else, while a non-null model of another
                // type makes the cast throw ClassCastException.
                badgeNumber = (value as FeedMessageItemModel?)?.unreadCount ?: 0
            }
        }

}
