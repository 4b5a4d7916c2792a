package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A topic video message (MsgFeedVideo); a tap opens the video through its gotoType. */
class ChatTopicVideoHolder(manager: ActivityToaster?, itemView: View?, out: Boolean) : ChatLinkHolder(manager, itemView, out)
