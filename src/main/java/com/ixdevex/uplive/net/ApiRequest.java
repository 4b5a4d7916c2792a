package com.ixdevex.uplive.net;

import com.google.protobuf.Message;

/**
 * One API call: the protobuf request, its url, and a tag to cancel it by.
 */
public class ApiRequest {
    public Message request;
    public String url;
    public Object tag;

    public void setMessage(Message message) {
        this.request = message;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
