package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 1. */
public class GroupChatModel1 extends GroupChatModel {
}
