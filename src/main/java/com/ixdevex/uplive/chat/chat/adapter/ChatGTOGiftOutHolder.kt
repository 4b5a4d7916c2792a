package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A sent GTO gift bubble (format 15). */
class ChatGTOGiftOutHolder(manager: ActivityToaster?, itemView: View?, out: Boolean) : ChatUGBaseHolder(manager, itemView, out)
