package com.ixdevex.uplive.chat.model.chatmodels;

import com.ixdevex.uplive.chat.model.ChatModel;

/** Single chat shard table 1. */
public class ChatModel1 extends ChatModel {
}
