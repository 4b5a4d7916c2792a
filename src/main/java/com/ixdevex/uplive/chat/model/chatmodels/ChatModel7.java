package com.ixdevex.uplive.chat.model.chatmodels;

import com.ixdevex.uplive.chat.model.ChatModel;

/** Single chat shard table 7. */
public class ChatModel7 extends ChatModel {
}
