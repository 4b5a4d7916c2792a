/*
 * Carries the check-in page reply on top of the base code and message: a status object, a per-day
 * config list and an int type, each with a getter and setter.
 */
package com.ixdevex.uplive.model.checkin;

import com.ixdevex.uplive.checkin.model.CheckinConfigModel;
import com.ixdevex.uplive.checkin.model.CheckinStatusModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import java.util.List;

/**
 * The check-in page: the user's status and the reward of each day.
 */
public class CheckinInfoResponse extends ResponseBaseModel {
    private CheckinStatusModel status;
    private List<CheckinConfigModel> configList;
    private int type;

    public CheckinStatusModel getStatus() {
        return status;
    }

    /**
     * Returns the same status field as getStatus, under a second name.
     */
    public CheckinStatusModel getCheckinInfo() {
        return status;
    }

    public void setStatus(CheckinStatusModel status) {
        this.status = status;
    }

    public List<CheckinConfigModel> getConfigList() {
        return configList;
    }

    public void setConfigList(List<CheckinConfigModel> configList) {
        this.configList = configList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
