package com.ixdevex.uplive.chat.model;

/**
 * A single chat message. The rows live in ten tables (chatmodels.ChatModel0..9), picked by the
 * chat partner's id (ChatIndexUtils.getSingleIndex).
 */
public class ChatModel extends BaseChatModel {
}
