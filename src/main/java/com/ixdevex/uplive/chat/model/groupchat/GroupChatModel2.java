package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 2. */
public class GroupChatModel2 extends GroupChatModel {
}
