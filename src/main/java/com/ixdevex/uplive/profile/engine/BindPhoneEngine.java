/*
 * Requests bind-phone activity info and submits reward claims through MallApi. Each asynchronous
 * result becomes a message code, sent with MessageSender's sendWhat methods. Reward outcomes carry
 * the ProfileUpdate as the object and a string resource id as the argument, so the receiver can
 * show the matching text.
 */
package com.ixdevex.uplive.profile.engine;

import com.aig.ludoup.R;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ActivityBindphoneInfo;
import com.ixdevex.uplive.proto.ActivityBindphoneReward;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.LiveManager;
import unnamed.MallApi;
import unnamed.MallNetRequester;
import unnamed.MessageSender;
import unnamed.ProfileMessage;
import unnamed.ProfileUpdate;

public class BindPhoneEngine extends MessageSender {
    /**
     * These are the message codes this engine posts; receivers compare the message's what to them.
     */
    public static final int bindInfoSuccess = 30028;
    public static final int bindInfoFailure = 30029;
    public static final int rewardSuccess = 30030;
    public static final int rewardAlready = 30031;
    public static final int rewardError = 30032;
    public static final int rewardNotRight = 30033;
    public static final int bindTipFailure = 30034;
    private MallApi api;

    public BindPhoneEngine(LiveManager manager) {
        super(manager);
        // One requester per engine, built from the manager's context.
        api = new MallNetRequester(manager.context);
    }


    public void claimReward(final ProfileUpdate update) {
        ActivityBindphoneReward.Request request = ActivityBindphoneReward.Request.newBuilder()
                .setConfigId(update.getConfigId())
                .build();
        // A null code and any code not listed below both post rewardError without an object. A
        // network error posts 10000, the same code the recharge and exchange engines use for their
        // request errors.
        api.submitBindphoneReward(request, new ResponseCallbacks.DataCallback<ResultResponse.Code>() {
            @Override
            public void onData(ResultResponse.Code o) {
                if (o == null) {
                    sendWhat(rewardError);
                } else if (o == ResultResponse.Code.SC_SUCCESS) {
                    sendWhatObjArg(rewardAlready, update, R.string.get_reward_success);
                } else if (o == ResultResponse.Code.SC_ACTIVITY_REWARD_ALREADY) {//已经领取过
                    sendWhatObjArg(rewardAlready, update, R.string.get_reward_already);
                } else if (o == ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT) {//不满足条件
                    sendWhatObjArg(rewardNotRight, update, R.string.get_reward_not_right);
                } else if (o == ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE) {
                    // A missing bound mobile and an invalid email verification both post
                    // bindTipFailure. Only the string resource passed as the argument differs.
                    sendWhatObjArg(bindTipFailure, update, R.string.bind_message_tips);
                } else if (o == ResultResponse.Code.SC_EMAIL_VERIFY_INVALID) {
                    sendWhatObjArg(bindTipFailure, update, R.string.bind_email_error);
                } else {
                    sendWhat(rewardError);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errMsg) {
                sendWhat(10000);
            }
        });
    }

    public void requestBindPhoneInfo(boolean onlyPhone) {
        ActivityBindphoneInfo.Request request = ActivityBindphoneInfo.Request.newBuilder()
                .setType(onlyPhone ? 0 : 1)
                .build();
        api.getBindphoneInfo(request, new ResponseCallbacks.DataCallback<ProfileMessage>() {
            @Override
            public void onData(ProfileMessage o) {
                // Success requires both a non-null message and SC_SUCCESS. Every other case,
                // including the network error below, posts the single bindInfoFailure code with no
                // object.
                if (o != null && o.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    sendWhatObj(bindInfoSuccess, o);
                } else {
                    sendWhat(bindInfoFailure);
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errMsg) {
                sendWhat(bindInfoFailure);
            }
        });
    }
}
