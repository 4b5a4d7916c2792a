package com.ixdevex.uplive.chat.chat.adapter

import android.view.View
import unnamed.ActivityToaster

/** A feed-topic link (MsgFeedTopic); a tap opens the topic through its gotoType. */
class ChatTopicHolder(manager: ActivityToaster?, itemView: View?, out: Boolean) : ChatLinkHolder(manager, itemView, out)
