package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A picture sent by the current user (shows the upload state). */
class ChatPicOutHolder(manager: ActivityToaster?, itemView: View?) : ChatPicHolder(manager, itemView)
