package com.ixdevex.uplive.profile.engine;

import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserVipInfo;

import unnamed.LiveManager;
import unnamed.MallNetRequester;
import unnamed.MessageSender;

/**
 * The own-account requests of the profile pages, answered to their manager as messages:
 * withdraw status 10061 (the WithdrawStatusModel) / 10062 refused; VIP info 19001 (the VipInfo) /
 * 19002 not had; 10000 network error.
 */
public class ProfileEngine extends MessageSender {

    public ProfileEngine(LiveManager manager) {
        super(manager);
    }

    public void loadWithdrawStatus() {
        new MallNetRequester(handler.getContext()).getWithdrawStatus(model -> {
            if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                sendWhatObj(10061, model);
            } else {
                sendWhat(10062);
            }
        }, error -> sendWhat(10000));
    }

    public void requestProfile() {
        new UserAccountService(handler.getContext()).getUserVipInfo(UserVipInfo.Request.newBuilder().build(),
                vipInfo -> sendWhatObj(vipInfo != null ? 19001 : 19002, vipInfo), error -> sendWhat(19002));
    }
}
