package com.ixdevex.uplive.model.db;

import com.ixdevex.uplive.chat.model.UserInfo;

/**
 * A stored third-party contact (e.g. a Facebook friend): its id there, the user shown for it and
 * the contact type (4 = Facebook, as the add-friends sync stores them).
 */
public class ContactsItem implements java.io.Serializable {
    private UserInfo userInfo;
    private String contactId;
    private int type;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
