/*
 * Holds a reply's result code and its list of friend uids, set and read through plain accessors.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import java.util.List;

/**
 * The uids of the current user's mutual follows (friends).
 */
public class FriendsUids {

    private ResultResponse.Code code;
    /**
     * Null until setUids is called; the list is kept as given, not copied.
     */
    private List<Long> uids;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
