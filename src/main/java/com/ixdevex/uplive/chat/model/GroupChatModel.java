package com.ixdevex.uplive.chat.model;

/**
 * A group chat message. The rows live in thirty tables (groupchat.GroupChatModel0..29), picked by
 * the group id (ChatIndexUtils.getGroupIndex).
 */
public class GroupChatModel extends BaseChatModel {

    @Override
    public int getChatType() {
        return 1;
    }
}
