package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A video reward a friend gave (format 10). */
class ChatVideoRewardUserLeftHolder(manager: ActivityToaster?, itemView: View?) : ChatUGBaseHolder(manager, itemView, false)
