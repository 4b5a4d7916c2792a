package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 22. */
public class GroupChatModel22 extends GroupChatModel {
}
