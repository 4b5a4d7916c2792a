package com.ixdevex.uplive.model.mall;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * The first-recharge show reply: its result code and status.
 */
public class MallFirstRechargeShowResponse extends ResponseBaseModel {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
