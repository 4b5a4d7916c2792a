package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 24. */
public class GroupChatModel24 extends GroupChatModel {
}
