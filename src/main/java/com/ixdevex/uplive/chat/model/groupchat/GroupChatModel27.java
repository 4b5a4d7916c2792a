package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 27. */
public class GroupChatModel27 extends GroupChatModel {
}
