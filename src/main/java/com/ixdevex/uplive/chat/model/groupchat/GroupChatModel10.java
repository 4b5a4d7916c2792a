package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 10. */
public class GroupChatModel10 extends GroupChatModel {
}
