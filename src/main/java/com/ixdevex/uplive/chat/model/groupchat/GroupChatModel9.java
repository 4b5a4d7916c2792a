package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 9. */
public class GroupChatModel9 extends GroupChatModel {
}
