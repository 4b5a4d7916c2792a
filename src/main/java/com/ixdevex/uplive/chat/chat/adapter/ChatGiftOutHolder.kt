/*
 * Reuses ChatGiftInHolder's binding and tap replay, swapping only the layout for the outgoing gift
 * bubble.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import com.aig.ludoup.R
import unnamed.ActivityToaster

/** A gift the current user sent. */
class ChatGiftOutHolder(manager: ActivityToaster?, itemView: View?) : ChatGiftInHolder(manager, itemView) {

    override fun getLayoutId() = R.layout.chat_content_gift_out
}
