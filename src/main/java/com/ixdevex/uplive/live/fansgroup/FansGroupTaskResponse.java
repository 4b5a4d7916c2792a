package com.ixdevex.uplive.live.fansgroup;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The reply to reporting a fans-group task; type is the task that was reported. */
public class FansGroupTaskResponse extends ResponseBaseModel {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
