package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A system video reward of the current user (format 9). */
class ChatVideoRewardRightHolder(manager: ActivityToaster?, itemView: View?) : ChatUGBaseHolder(manager, itemView, true)
