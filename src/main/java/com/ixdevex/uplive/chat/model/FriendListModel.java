package com.ixdevex.uplive.chat.model;

/**
 * One friend of the current user (the friend uid is stored in the friendId column).
 */
public class FriendListModel {

    private Long id;
    /** The friend uid. */
    private Long uid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
