package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 12. */
public class GroupChatModel12 extends GroupChatModel {
}
