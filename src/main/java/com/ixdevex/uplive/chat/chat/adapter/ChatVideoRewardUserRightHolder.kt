package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A video reward the current user gave (format 10). */
class ChatVideoRewardUserRightHolder(manager: ActivityToaster?, itemView: View?) : ChatUGBaseHolder(manager, itemView, true)
