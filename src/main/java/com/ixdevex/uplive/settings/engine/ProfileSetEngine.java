/*
 * Sends profile setting changes and the logout request through the account services, reporting
 * each result as a handler message. setProfile logs the request. On a successful response it
 * copies the request's setting into the cached profile model before sending the caller-chosen what
 * code with the response. The cached profile therefore follows only changes the server accepted.
 */
package com.ixdevex.uplive.settings.engine;

import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.LiveManager;
import unnamed.FollowDataSource;
import unnamed.Logger;
import unnamed.MessageSender;
import unnamed.ProfileResponse;
import unnamed.UserPreferences;
import unnamed.UserService;

/**
 * Sends profile settings changes and the settings page's logout.
 */
public class ProfileSetEngine extends MessageSender {

    /**
     * Used only by setProfile; userApi is used only by syncSettings.
     */
    public FollowDataSource profileDao;
    public UserService userApi;

    public ProfileSetEngine(LiveManager manager) {
        super(manager);
        profileDao = new UserRepository(manager.context);
        userApi = new UserAccountService(manager.context);
    }

    /**
     * what is chosen by the caller and is sent for both successful and failed responses. Only a
     * request error sends 10000 instead, so the receiver of what must check the response code.
     */
    public void setProfile(final ProfileSet.Request request, final int what) {
        String printRequest = "profileSet request = " + request;
        Logger.log(printRequest);

        profileDao.setProfile(request,
                new ResponseCallbacks.DataCallback<ProfileResponse>() {
                    @Override
                    public void onData(ProfileResponse data) {
                        if (data != null && data.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            // Caching only on SC_SUCCESS keeps the local settings in line with the
                            // server. A failed or null response leaves them unchanged.
                            UserPreferences.getProfileModel().setSetting(request.getSetting());
                        }
                        sendWhatObj(what, data);
                    }
                },
                new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object data) {
                        sendWhat(10000);
                    }
                });
    }

    /**
     * Logs the account out on the server (the settings page's logout, 10029). Success and failure
     * both send 10030 with no payload, so the receiver cannot tell which way it ended.
     */
    public void syncSettings() {
        userApi.logout(new ResponseCallbacks.DataCallback<ResponseBaseModel>() {

            @Override
            public void onData(ResponseBaseModel data) {
                sendWhat(10030);
            }
        }, new ResponseCallbacks.ErrorCallback() {

            @Override
            public void onError(Object data) {
                sendWhat(10030);
            }
        });
    }
}
