package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A bubble card sent by the current user. */
class ChatBubbleOutHolder(manager: ActivityToaster?, itemView: View?) : ChatBubbleHolder(manager, itemView)
