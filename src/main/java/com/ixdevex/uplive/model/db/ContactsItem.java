package com.ixdevex.uplive.model.db;

/**
 * Contacts item: the fields its callers read and set.
 */
public class ContactsItem implements java.io.Serializable {
    private String userInfo;
    private String contactId;

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }
}

