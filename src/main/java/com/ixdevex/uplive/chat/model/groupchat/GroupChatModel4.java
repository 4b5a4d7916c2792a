package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 4. */
public class GroupChatModel4 extends GroupChatModel {
}
