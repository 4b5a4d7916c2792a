package com.ixdevex.uplive.model.json;

/**
 * Social hot message: the fields its callers read and set.
 */
public class SocialHotMessage implements java.io.Serializable {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

