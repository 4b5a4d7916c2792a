package com.ixdevex.uplive.chat.model.chatmodels;

import com.ixdevex.uplive.chat.model.ChatModel;

/** Single chat shard table 6. */
public class ChatModel6 extends ChatModel {
}
