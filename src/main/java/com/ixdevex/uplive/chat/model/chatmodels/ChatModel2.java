package com.ixdevex.uplive.chat.model.chatmodels;

import com.ixdevex.uplive.chat.model.ChatModel;

/** Single chat shard table 2. */
public class ChatModel2 extends ChatModel {
}
