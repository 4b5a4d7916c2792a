/*
 * A serializable holder for one IM push. Callers read and write its public fields directly. Only
 * body also has a getter and setter, and they pass the value through unchanged.
 */
package com.ixdevex.uplive.model.json;

/**
 * Impush model: the fields its callers read and set.
 */
public class IMPushModel implements java.io.Serializable {
    public long s;
    public int gt;
    public String jb;
    public long d;
    public String body;
    public long g;
    public long v;
    public int it;
    public int mt;
    public int mf;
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

