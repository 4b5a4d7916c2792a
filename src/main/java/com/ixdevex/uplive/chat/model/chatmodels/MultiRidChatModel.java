package com.ixdevex.uplive.chat.model.chatmodels;

import com.ixdevex.uplive.chat.model.ChatModel;

/** A message the current user sent to several receivers at once. */
public class MultiRidChatModel extends ChatModel {
}
