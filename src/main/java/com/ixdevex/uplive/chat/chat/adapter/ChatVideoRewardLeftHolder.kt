package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A system video reward received (format 9). */
class ChatVideoRewardLeftHolder(manager: ActivityToaster?, itemView: View?) : ChatUGBaseHolder(manager, itemView, false)
