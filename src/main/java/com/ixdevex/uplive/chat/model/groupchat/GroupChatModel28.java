package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 28. */
public class GroupChatModel28 extends GroupChatModel {
}
