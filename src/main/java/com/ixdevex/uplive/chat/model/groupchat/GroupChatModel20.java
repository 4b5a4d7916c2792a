package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 20. */
public class GroupChatModel20 extends GroupChatModel {
}
