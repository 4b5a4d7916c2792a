package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 13. */
public class GroupChatModel13 extends GroupChatModel {
}
