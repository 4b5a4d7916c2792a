package com.ixdevex.uplive.chat.model.groupchat;

import com.ixdevex.uplive.chat.model.GroupChatModel;

/** Group chat shard table 19. */
public class GroupChatModel19 extends GroupChatModel {
}
