package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ImGroupQuit;

/**
 * The reply to leaving a group (a result model, as the settings page reads it): the member count
 * after it, with the request.
 */
public class GroupQuitReponse extends ResponseBaseModel {

    private long total;
    private ImGroupQuit.Request request;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public ImGroupQuit.Request getRequest() {
        return request;
    }

    public void setRequest(ImGroupQuit.Request request) {
        this.request = request;
    }
}
