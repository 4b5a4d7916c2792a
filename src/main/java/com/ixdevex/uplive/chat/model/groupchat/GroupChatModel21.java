package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 21. */
public class GroupChatModel21 extends GroupChatModel {
}
