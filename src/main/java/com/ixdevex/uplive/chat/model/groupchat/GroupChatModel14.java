package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 14. */
public class GroupChatModel14 extends GroupChatModel {
}
