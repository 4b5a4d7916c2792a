package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 5. */
public class GroupChatModel5 extends GroupChatModel {
}
