package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.gd.DaoSession;

import unnamed.DbHelper;

/**
 * One row of the conversation list: the last message of a chat (same columns as the messages),
 * the unread badge and the list the conversation is shown in. The chat partner's profile is
 * resolved from the user table by chatWithId.
 */
public class ChatListModel extends BaseChatModel {

    private int badge;
    /** "chatlist", "greeting" or "interaction"; null for rows not yet classified. */
    public String conversationType;

    private transient GroupInfo groupInfo;
    private transient UserInfo partner;
    private transient DaoSession daoSession;

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /** Attaches the session the partner's profile is loaded from. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The chat partner's profile, loaded once by chatWithId. */
    @Override
    public UserInfo getUserInfo() {
        if (partner == null && getChatWithId() != 0) {
            DaoSession session = daoSession != null ? daoSession : DbHelper.getSession();
            if (session != null) {
                partner = session.getUserInfoDao().load(getChatWithId());
            }
        }
        return partner;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.partner = userInfo;
    }

    /** The profile shown for the row: the one already set or loaded, null if none is stored. */
    public UserInfo getUserInfoShow() {
        return getUserInfo();
    }

    @Override
    public int getChatType() {
        return getGid() > 0 ? 1 : 0;
    }
}
