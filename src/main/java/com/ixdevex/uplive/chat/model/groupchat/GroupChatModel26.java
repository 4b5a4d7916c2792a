package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 26. */
public class GroupChatModel26 extends GroupChatModel {
}
