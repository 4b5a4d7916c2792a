package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 18. */
public class GroupChatModel18 extends GroupChatModel {
}
