/*
 * Incoming-message variant: it inflates the incoming audio layout, and because it is the left
 * holder it gets left-side icons.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import com.ixdevex.uplive.R
import unnamed.PageManager

class ChatAudioLeftHolder(adapter: ChatAdapter, manager: PageManager, itemView: View) : ChatAudioHolder(adapter, manager, itemView) {
    override fun getLayoutResID(): Int {
        return R.layout.chat_content_audio_in
    }
}
