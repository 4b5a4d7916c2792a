package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The reply to a multi-PK invite, apply, reply or restart request: its code, the team's multiId and,
 * when a restart is refused, the anchor who has applied elsewhere.
 */
public class MultiPkActionResult extends ResponseBaseModel {
    private String multiId;
    private String userName;

    public boolean isSuccess() {
        return getCode() == ResultResponse.Code.SC_SUCCESS;
    }

    public String getMultiId() {
        return multiId;
    }

    public void setMultiId(String multiId) {
        this.multiId = multiId;
    }

    public String getUserName() {
        return userName;
    }
}
