package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import java.util.List;

/**
 * The reply to joining or inviting into a group: the new member count and the names confirmed.
 */
public class GroupApplyReponse {

    private ResultResponse.Code code;
    private long total;
    private List<String> confirmUserNames;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<String> getConfirmUserNames() {
        return confirmUserNames;
    }

    public void setConfirmUserNames(List<String> confirmUserNames) {
        this.confirmUserNames = confirmUserNames;
    }
}
