package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A system gift reward card (format 13). */
class ChatUGRewardSysBaseHolder(manager: ActivityToaster?, itemView: View?, out: Boolean) : ChatUGBaseHolder(manager, itemView, out)
