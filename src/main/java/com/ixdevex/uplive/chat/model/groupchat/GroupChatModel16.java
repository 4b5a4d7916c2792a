package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 16. */
public class GroupChatModel16 extends GroupChatModel {
}
