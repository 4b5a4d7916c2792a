package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** Whether this user manages the room, from the room-manager reply. */
public class ManagerResult extends ResponseBaseModel {
    private boolean isManager;

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }
}
