/*
 * Holds the result code of a user info reply and the profiles it returned, set and read through
 * plain accessors.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import java.util.List;

/**
 * Users returned by a user info request.
 */
public class UserInfoResponse {

    private ResultResponse.Code code;
    /**
     * Null until setUserInfoList is called; kept as given, not copied.
     */
    private List<UserInfo> userInfoList;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
