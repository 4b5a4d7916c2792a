package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A received GTO gift bubble (format 15). */
class ChatGTOGiftInHolder(manager: ActivityToaster?, itemView: View?, out: Boolean) : ChatUGBaseHolder(manager, itemView, out)
