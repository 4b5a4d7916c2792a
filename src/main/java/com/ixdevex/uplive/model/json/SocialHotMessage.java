package com.ixdevex.uplive.model.json;

import java.util.List;

/**
 * One line of a hot room's message strip: its type (1/3 text, 2 gift: sender and gift, 4 enter,
 * 5 like, 6 red envelope), its text parts and the sender's avatar.
 */
public class SocialHotMessage implements java.io.Serializable {
    private int type;
    private List<String> content;
    private String avatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
