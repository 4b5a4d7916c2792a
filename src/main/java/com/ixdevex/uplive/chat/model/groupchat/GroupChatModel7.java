package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 7. */
public class GroupChatModel7 extends GroupChatModel {
}
