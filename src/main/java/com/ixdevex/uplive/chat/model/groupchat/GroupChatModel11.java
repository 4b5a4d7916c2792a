package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 11. */
public class GroupChatModel11 extends GroupChatModel {
}
