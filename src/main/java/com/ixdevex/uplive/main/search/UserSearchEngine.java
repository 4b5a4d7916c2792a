/*
 * Asks the server for one page of users matching a keyword and reports the outcome to the manager
 * as a message. The first callback parses the reply into FollowUserModel objects, and the second
 * turns that list into one of three messages. A reply that is not a successful Result holding a
 * SearchUser.Response parses to null, which is reported the same way as a network error.
 */
package com.ixdevex.uplive.main.search;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SearchUser;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.Logger;

/**
 * Searches users by keyword, a page at a time. The manager hears 10081 with the page's users,
 * 10082 when the page is empty and 10083 when the request failed.
 */
public class UserSearchEngine {

    /**
     * Every request asks for 20 users, and the caller's page number is sent unchanged.
     */
    public static final int PAGE_SIZE = 20;

    private final LiveManager manager;

    public UserSearchEngine(LiveManager manager) {
        this.manager = manager;
    }

    public void search(String keyword, int page) {
        // Protobuf builder setters reject null, so a missing keyword is sent as an empty string.
        SearchUser.Request request = SearchUser.Request.newBuilder()
                .setKeyword(keyword == null ? "" : keyword).setPage(page).setPageSize(PAGE_SIZE).build();
        // The reply arrives later through these callbacks, so search returns before any message is
        // sent.
        HttpClientHelper.sendMessage(manager.getContext(), request, APIConfigs.searchUserUrl(), result -> {
            if (!(result instanceof ResultResponse.Result)) {
                return null;
            }
            ResultResponse.Result r = (ResultResponse.Result) result;
            // A failing code and a payload of another type both parse to null.
            if (r.getCode() != ResultResponse.Code.SC_SUCCESS || !r.getData().is(SearchUser.Response.class)) {
                return null;
            }
            List<FollowUserModel> users = new ArrayList<>();
            for (FollowInfoOuterClass.FollowInfo info : r.getData().unpack(SearchUser.Response.class).getInfosList()) {
                users.add(toUser(info));
            }
            // No hits give an empty list rather than null, so an empty search result is told apart
            // from a failure.
            return users;
        }, (List<FollowUserModel> users) -> {
            if (users == null) {
                manager.sendEmptyMessage(10083);
            } else if (users.isEmpty()) {
                manager.sendEmptyMessage(10082);
            } else {
                // The parsed list travels as the message's obj.
                manager.sendMessage(manager.obtainMessage(10081, users));
            }
        }, error -> {
            Logger.error("UserSearchEngine", error);
            manager.sendEmptyMessage(10083);
        });
    }

    /**
     * Copies ten fields one by one; fields the server left unset arrive as protobuf defaults, zero
     * or an empty string.
     */
    private static FollowUserModel toUser(FollowInfoOuterClass.FollowInfo info) {
        FollowUserModel user = new FollowUserModel();
        user.setUid(info.getUid());
        user.setUsername(info.getUsername());
        user.setAvatar(info.getAvatar());
        user.setGrade(info.getGrade());
        user.setGender(info.getGender());
        user.setSignature(info.getSignature());
        user.setOfficialAuth(info.getOfficialAuth());
        user.setQualityAuth(info.getQualityAuth());
        user.setUpliveCode(info.getUpliveCode());
        user.setRoomId(info.getRoomId());
        return user;
    }
}
