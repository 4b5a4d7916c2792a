package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 8. */
public class GroupChatModel8 extends GroupChatModel {
}
