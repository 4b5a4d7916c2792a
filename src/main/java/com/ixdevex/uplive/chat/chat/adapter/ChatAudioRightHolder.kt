/*
 * Outgoing-message variant: it inflates the outgoing audio layout, and isLeft is false, so
 * right-side icons apply.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import com.ixdevex.uplive.R
import unnamed.PageManager

class ChatAudioRightHolder(adapter: ChatAdapter, manager: PageManager, itemView: View) : ChatAudioHolder(adapter, manager, itemView) {
    override fun getLayoutResID(): Int {
        return R.layout.chat_content_audio_out
    }
}
