/*
 * Fetches the users recommended on the one-click-follow page and turns the server's reply into a
 * RecommendedUsersResponse. The lambda converts the raw result. HttpClientHelper.sendMessage
 * receives that lambda together with the caller's data and error callbacks.
 */
package com.ixdevex.uplive.profile.dao;

import android.content.Context;

import com.google.protobuf.Any;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.user.RecommendUserModel;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder;
import unnamed.ProfileDao;
import unnamed.RecommendedUsersResponse;
import unnamed.UserSession;

/** Profile requests of the one-click-follow page: the users recommended to follow. */
public class ProfileDaoImpl extends ContextHolder implements ProfileDao {

    public ProfileDaoImpl(Context context) {
        super(context);
    }

    /** One user row (view type 0) per recommended user but the signed-in one; living when the user is in a room. */
    @Override
    public void getRecommendedUsers(ResponseCallbacks.DataCallback<RecommendedUsersResponse> callback, ResponseCallbacks.ErrorCallback errorCallback) {
        // The request has no fields set. The lambda casts the raw reply to ResultResponse.Result
        // before reading it.
        HttpClientHelper.sendMessage(context, RecommendedList.Request.newBuilder().build(), APIConfigs.recommendedListUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            RecommendedUsersResponse response = new RecommendedUsersResponse();
            // The code is copied whatever it is, so the caller can tell a refused request from a
            // success that holds no users.
            response.setCode(result.getCode());
            Any data = result.getData();
            // On any other code, or on data of another type, setUsers is never called. The users
            // then stay as RecommendedUsersResponse starts them.
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && data.is(RecommendedList.Response.class)) {
                List<RecommendUserModel> users = new ArrayList<>();
                for (FollowInfoOuterClass.FollowInfo info : data.unpack(RecommendedList.Response.class).getRecommendsList()) {
                    // Uids are compared as numbers, so the signed-in user is dropped wherever they
                    // appear in the list.
                    if (info.getUid() == UserSession.getUserId()) {
                        continue;
                    }
                    RecommendUserModel user = new RecommendUserModel();
                    // A room id above 0 counts as living. 0 or below does not.
                    user.setLiving(info.getRoomId() > 0);
                    user.setInfo(info);
                    users.add(user);
                }
                response.setUsers(users);
            }
            // The same response is returned on success and on failure; only its code and users
            // differ.
            return response;
        }, callback, errorCallback);
    }
}
