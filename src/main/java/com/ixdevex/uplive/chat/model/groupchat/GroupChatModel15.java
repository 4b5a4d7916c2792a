package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 15. */
public class GroupChatModel15 extends GroupChatModel {
}
