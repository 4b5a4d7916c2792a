package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

/** The reply to a multi-PK invite, apply or reply request: its code and the team's multiId. */
public class MultiPkActionResult extends ResponseBaseModel {
    private String multiId;

    public boolean isSuccess() {
        return getCode() == ResultResponse.Code.SC_SUCCESS;
    }

    public String getMultiId() {
        return multiId;
    }

    public void setMultiId(String multiId) {
        this.multiId = multiId;
    }
}
