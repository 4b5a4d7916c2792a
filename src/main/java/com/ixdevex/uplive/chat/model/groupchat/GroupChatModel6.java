package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 6. */
public class GroupChatModel6 extends GroupChatModel {
}
