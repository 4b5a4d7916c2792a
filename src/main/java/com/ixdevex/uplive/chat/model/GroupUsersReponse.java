/*
 * Pairs one page of member profiles with the result code and the request it answers; all three are
 * set and read through plain accessors.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.ImGroupUsers;
import java.util.List;

/**
 * One page of group members, with the request it answers.
 */
public class GroupUsersReponse {

    private ResultResponse.Code code;
    /**
     * Null until setUserInfos is called; the list is kept as given, not copied.
     */
    private List<UserInfo> userInfos;
    private ImGroupUsers.Request request;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public ImGroupUsers.Request getRequest() {
        return request;
    }

    public void setRequest(ImGroupUsers.Request request) {
        this.request = request;
    }
}
