package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 25. */
public class GroupChatModel25 extends GroupChatModel {
}
