package com.ixdevex.uplive.chat.model.chatmodels;

import com.ixdevex.uplive.chat.model.ChatModel;

/** Single chat shard table 0. */
public class ChatModel0 extends ChatModel {
}
