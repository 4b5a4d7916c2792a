package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 17. */
public class GroupChatModel17 extends GroupChatModel {
}
