package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 0. */
public class GroupChatModel0 extends GroupChatModel {
}
