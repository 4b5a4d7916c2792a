/*
 * Runs the two network calls of the one-click follow flow and turns their results into numbered
 * messages through MessageSender. fetchRecommendedUsers loads suggested users, and followUsers
 * follows a list of user ids in a single request. On a success code, each data callback sends a
 * message with the response attached. A null or non-success response gets a bare failure message,
 * and each error callback sends a bare message.
 */
package com.ixdevex.uplive.main.oneclickfollow;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.profile.dao.ProfileDaoImpl;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

import unnamed.LiveManager;
import unnamed.FollowDataSource;
import unnamed.MessageSender;
import unnamed.ProfileDao;
import unnamed.RecommendedUsersResponse;

public class OneClickFollowPresenter extends MessageSender {
    /**
     * Message codes sent by this presenter; only the success codes carry the response object.
     */
    public static final int EVENT_RESERVED_0 = 10090;

    public static final int EVENT_FOLLOW_INFO_SUCCESS = 10091;
    public static final int EVENT_FOLLOW_INFO_FAILED = 10092;
    public static final int EVENT_FOLLOW_INFO_ERROR = 10093;
    public static final int EVENT_RESERVED_1 = 10094;
    public static final int EVENT_RESERVED_2 = 10095;
    public static final int EVENT_FOLLOW_SUCCESS = 10096;
    public static final int EVENT_FOLLOW_FAILED = 10097;
    public static final int EVENT_RESERVED_3 = 10098;
    public static final int EVENT_RESERVED_4 = 10099;
    private ProfileDao profileDao;
    private FollowDataSource userDao;

    public OneClickFollowPresenter(LiveManager manager) {
        super(manager);
        // Both data sources are built from the manager's context.
        profileDao = new ProfileDaoImpl(manager.context);
        userDao = new UserRepository(manager.context);
    }

    public void followUsers(List<Long> fuids) {
        // All ids go into one multi-add request, so the users are followed together with a single
        // result code.
        FollowUserMultiAdd.Request request = FollowUserMultiAdd.Request.newBuilder().addAllFuids(fuids).build();
        userDao.addFollowUsers(request, new ResponseCallbacks.DataCallback<ResponseBaseModel>() {
            @Override
            public void onData(ResponseBaseModel success) {
                // A null response and a non-success code are both reported as EVENT_FOLLOW_FAILED.
                if (success != null && success.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhatObj(EVENT_FOLLOW_SUCCESS, success);
                } else {
                    sendWhat(EVENT_FOLLOW_FAILED);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                // A request error sends 10000, not one of this class's constants, so handlers
                // listening for EVENT_FOLLOW_FAILED do not receive it.
                sendWhat(10000);
            }
        });
    }

    public void fetchRecommendedUsers() {
        profileDao.getRecommendedUsers(new ResponseCallbacks.DataCallback<RecommendedUsersResponse>() {
            @Override
            public void onData(RecommendedUsersResponse dlData) {
                // A null response and a non-success code are both reported as
                // EVENT_FOLLOW_INFO_FAILED. A request error gets its own EVENT_FOLLOW_INFO_ERROR.
                if (dlData != null && dlData.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhatObj(EVENT_FOLLOW_INFO_SUCCESS, dlData);
                } else {
                    sendWhat(EVENT_FOLLOW_INFO_FAILED);
                }

            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                sendWhat(EVENT_FOLLOW_INFO_ERROR);
            }
        });

    }
}
