package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 23. */
public class GroupChatModel23 extends GroupChatModel {
}
