/*
 * Both requests take two steps through ApiRequests.request. A parse step turns the
 * ResultResponse.Result into the typed reply or null, and a listener turns that into one message
 * to the manager. loadCloakingList marks every RankInfo it gets as cloaked, since the list holds
 * only hosts already hidden from. In setCloaking the parse step tells a refused answer (null)
 * apart from an accepted one with no readable body, which still counts as success.
 */
package com.ixdevex.uplive.profile.engine;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.RankCloakingUserModel;
import com.ixdevex.uplive.net.ApiRequests;
import com.ixdevex.uplive.net.NetCallbacks;
import com.ixdevex.uplive.proto.RankingTop;
import com.ixdevex.uplive.proto.RankingVipInvisibleList;
import com.ixdevex.uplive.proto.RankingVipInvisibleStatus;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.profile.manager.RankCloakingHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.MessageSender;

/**
 * The hosts a VIP hides from in rank lists (cloaking), answered to the manager as messages:
 * 101 one page of the hidden hosts (list, arg1 the page), 10000 network error; a change of one
 * host: RankCloakingHandler.MSG_CLOAKING_SUCCESS (arg1 the hiding type now in force) or
 * MSG_CLOAKING_OFF when the server refuses (the user may hide no more).
 */
public class RankCloakingEngine extends MessageSender {
    /**
     * It is kept for its context, which each ApiRequests call needs.
     */
    private final LiveManager manager;

    public RankCloakingEngine(LiveManager manager) {
        super(manager);
        this.manager = manager;
    }

    public void loadCloakingList(final int page) {
        RankingVipInvisibleList.Request request = RankingVipInvisibleList.Request.newBuilder().setPage(page).build();
        ApiRequests.request(manager.getContext(), request, APIConfigs.vipInvisibleListUrl(),
                (NetCallbacks.ResultCallback<ResultResponse.Result>) result -> {
                    // A failed unpack is swallowed and treated like any bad answer: null, which
                    // the listener reports as 10000.
                    try {
                        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData()
                                && result.getData().is(RankingVipInvisibleList.Response.class)) {
                            return result.getData().unpack(RankingVipInvisibleList.Response.class);
                        }
                    } catch (Exception ignored) {
                    }
                    return null;
                },
                (NetCallbacks.ResponseListener<RankingVipInvisibleList.Response>) response -> {
                    // Null stands for a non-success code, missing or mistyped data, or a failed
                    // unpack; all are reported like a network error.
                    if (response == null) {
                        sendWhat(10000);
                        return;
                    }
                    List<RankCloakingUserModel> hosts = new ArrayList<>();
                    for (RankingTop.RankInfo info : response.getUsersList()) {
                        RankCloakingUserModel model = new RankCloakingUserModel();
                        model.setUid(info.getUid());
                        model.setUsername(info.getNickName());
                        model.setAvatar(info.getAvatar());
                        model.setCloaked(true);
                        hosts.add(model);
                    }
                    // An empty page is still sent as 101 with an empty list, and arg1 says which
                    // page the rows belong to.
                    sendWhatObjArg(101, hosts, page);
                },
                error -> sendWhat(10000));
    }

    /** status 1 hides from the host, 0 shows again. */
    public void setCloaking(long uid, int status) {
        RankingVipInvisibleStatus.Request request = RankingVipInvisibleStatus.Request.newBuilder().setUid(uid).setStatus(status).build();
        ApiRequests.request(manager.getContext(), request, APIConfigs.vipInvisibleStatusUrl(),
                (NetCallbacks.ResultCallback<ResultResponse.Result>) result -> {
                    // Only a refusal yields null here, and it becomes MSG_CLOAKING_OFF.
                    if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                        return null;
                    }
                    try {
                        if (result.hasData() && result.getData().is(RankingVipInvisibleStatus.Response.class)) {
                            return result.getData().unpack(RankingVipInvisibleStatus.Response.class);
                        }
                    } catch (Exception ignored) {
                    }
                    // A success with no body or an unreadable one gives the default reply, so
                    // getType() returns the field's default value and the change still counts as
                    // done.
                    return RankingVipInvisibleStatus.Response.getDefaultInstance();
                },
                (NetCallbacks.ResponseListener<RankingVipInvisibleStatus.Response>) response -> {
                    if (response == null) {
                        sendWhat(RankCloakingHandler.MSG_CLOAKING_OFF);
                    } else {
                        // A network error sends 10000 rather than MSG_CLOAKING_OFF, so a lost
                        // connection never reads as the user being unable to hide more.
                        sendWhatArg(RankCloakingHandler.MSG_CLOAKING_SUCCESS, response.getType());
                    }
                },
                error -> sendWhat(10000));
    }
}
