/*
 * Holds a seat-list reply as a plain mutable holder. Callers fill it through the setters and read
 * it back through the getters, and the shared response fields come from ResponseBaseModel.
 */
package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;
import java.util.ArrayList;
import java.util.List;
import unnamed.MultiUsersRequest;

/** The co-host seat list: the seats in order (host first), the list version, the request it answers and whether it was judged current. */
public class LiveMultiListResponse extends ResponseBaseModel {
    /**
     * Starts as an empty list, so getUsers returns a non-null list unless setUsers is given null.
     * setUsers stores the caller's list itself, not a copy.
     */
    private List<MultiliveUserOuterClass.MultiliveUser> users = new ArrayList<>();
    private long multiliveMessageVersion;
    private MultiUsersRequest request;
    /**
     * False until setValid(true) is called; nothing in this class sets it on its own.
     */
    private boolean isValid;

    public List<MultiliveUserOuterClass.MultiliveUser> getUsers() {
        return users;
    }

    public void setUsers(List<MultiliveUserOuterClass.MultiliveUser> users) {
        this.users = users;
    }

    public long getMultiliveMessageVersion() {
        return multiliveMessageVersion;
    }

    public void setMultiliveMessageVersion(long multiliveMessageVersion) {
        this.multiliveMessageVersion = multiliveMessageVersion;
    }

    public MultiUsersRequest getRequest() {
        return request;
    }

    public void setRequest(MultiUsersRequest request) {
        this.request = request;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
