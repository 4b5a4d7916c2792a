package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 29. */
public class GroupChatModel29 extends GroupChatModel {
}
