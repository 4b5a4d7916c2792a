package com.ixdevex.uplive.model.json;

/**
 * Impush model: the fields its callers read and set.
 */
public class IMPushModel implements java.io.Serializable {
    public String s;
    public String gt;
    public String jb;
    public String d;
    public String body;
    public String g;
    public String v;
    public String it;
    public String mt;
    public String mf;
    public String extra;
    public String picUrl;
    public String extJson;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

