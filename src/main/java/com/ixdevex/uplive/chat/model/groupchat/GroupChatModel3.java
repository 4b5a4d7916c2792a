package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 3. */
public class GroupChatModel3 extends GroupChatModel {
}
