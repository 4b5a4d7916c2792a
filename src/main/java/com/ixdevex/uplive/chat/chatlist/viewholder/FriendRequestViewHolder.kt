/*
 * Shows the fixed friend-request row of the chat list, with an address icon, a localized title and
 * an unread badge. All layout and badge styling happen in the constructor. Binding data only
 * updates the badge count, and a tap sends message 1006 to the manager.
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
import unnamed.FriendRequestItemModel
import unnamed.ItemModel
import unnamed.LiveManager

class FriendRequestViewHolder(itemView: View, manager: LiveManager) : MessageListViewHolder(itemView, manager) {
    private val badgeView = BadgeView(getContext())

    init {
        itemView.findViewById<ImageView>(R.id.image)?.setImageResource(R.mipmap.social_icon_address)
        itemView.findViewById<TextView>(R.id.title)?.text = getContext().getString(R.string.friend_request)
        // The placeholder is re-anchored before the badge wraps it
        itemView.findViewById<View>(R.id.vBadgePlaceHolder).apply {
            // Clearing topToBottom with -1 and anchoring top and bottom to the parent (id 0)
            // centers the placeholder vertically in the row.
            this.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = -1
                topToTop = 0
                bottomToBottom = 0
            }
        }.run { badgeView.bindTarget(this) }

        badgeView.apply {
            setBadgePadding(6f, true)
            setBadgeTextSize(10f, true)
            // The white stroke uses the badge's own current stroke width, so only the color
            // changes here.
            stroke(Color.WHITE, getStrokeWidth(), true)
            badgeTextColor = Color.WHITE
            badgeBackgroundColor = getContext().resources.getColor(R.color.badge_red)
            badgeGravity = Gravity.CENTER_VERTICAL or Gravity.END
            setShowShadow(false)
        }

        itemView.setOnClickListener {
            manager.sendEmptyMessage(1006)
        }
    }

    override var data: ItemModel?
        get() = super.data
        set(value) {
            badgeView.apply {
                // The cast accepts null and gives a count of 0, but any other non-null model type
                // throws ClassCastException.
                badgeNumber = (value as FriendRequestItemModel?)?.unreadCount ?: 0
            }
        }
}
