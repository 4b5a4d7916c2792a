package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A text message of the current user (chat_item_out: send state and resend). */
class ChatTxtOutHolder(manager: ActivityToaster?, itemView: View?) : ChatTxtInHolder(manager, itemView)
