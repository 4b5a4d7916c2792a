/*
 * Loads the recharge page, the multi-diamond check-in switch and the recharge turntable URL, and
 * posts each result through MessageSender. The inherited isCoins() decides between the coin page
 * request and the older page request. The enabled flag from setEnabled is passed only to the older
 * request, so it must be set before requestRechargePage. Subscriptions are switched off for this
 * engine.
 */
package com.ixdevex.uplive.profile.engine;

import android.text.TextUtils;

import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.ActivityRechargeTurntable;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.MallRechargeCoinPage;
import com.ixdevex.uplive.proto.MallRechargePage;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.CheckinDiamondSwitchRequest;
import unnamed.CheckinSwitchApi;
import unnamed.LiveManager;
import unnamed.MallPayEngine;
import unnamed.RechargeGroupResponse;
import unnamed.UserPreferences;

/**
 * 钱包管理引擎
 */
public class MallRechargeEngine extends MallPayEngine {

    public static final int rechargeSuccess   = 10020;
    public static final int rechargeFailure   = 10021;
    public static final int coinPageEvent     = 10028;
    public static final int turntableUrlEvent = 10130;
    public static final int walletEventA      = 60000;
    public static final int walletEventB      = 60001;
    public static final int walletEventC      = 60002;
    public static final int walletEventD      = 60003;
    /**
     * Defaults to false and is read only by the older recharge page request.
     */
    private boolean enabled  = false;
    public  LiveManager host = null;
    /**
     * Created on the first requestMultiDiamondSwitch from the host's context, then reused.
     */
    private CheckinSwitchApi multiDiamondApi;

    public MallRechargeEngine(LiveManager host) {
        super(host);
        this.host = host;
    }

    @Override
    public boolean isSubscribeEnabled() {
        return false;
    }

    /**
     * 获取充值挡板
     */
    public void requestRechargePage() {
        // Both branches handle results the same way: null or non-success posts rechargeFailure,
        // success posts rechargeSuccess with the RechargeGroupResponse, and a network error posts
        // 10000.
        if (isCoins()) {//新币支付
            MallRechargeCoinPage.Request.Builder builder = MallRechargeCoinPage.Request.newBuilder();
            getMDao().getRechargeCoinPage(builder.build(), new ResponseCallbacks.DataCallback<RechargeGroupResponse>() {
                @Override
                public void onData(RechargeGroupResponse o) {
                    if (o == null || o.getCode() != ResultResponse.Code.SC_SUCCESS) {
                        sendWhat(rechargeFailure);
                    } else {
                        sendWhatObj(rechargeSuccess, o);
                    }
                }
            }, new ResponseCallbacks.ErrorCallback() {
                @Override
                public void onError(Object errMsg) {
                    sendWhat(10000);
                }
            });
        } else {//旧币支付
            // The older request always asks for page id 1.
            MallRechargePage.Request.Builder builder = MallRechargePage.Request.newBuilder().setPageId(1);
            getMDao().getRechargePage(enabled, builder.build(), new ResponseCallbacks.DataCallback<RechargeGroupResponse>() {
                @Override
                public void onData(RechargeGroupResponse o) {
                    if (o == null || o.getCode() != ResultResponse.Code.SC_SUCCESS) {
                        sendWhat(rechargeFailure);
                    } else {
                        sendWhatObj(rechargeSuccess, o);
                    }
                }
            }, new ResponseCallbacks.ErrorCallback() {
                @Override
                public void onError(Object errMsg) {
                    sendWhat(10000);
                }
            });
        }

    }

    /**
     * 检查是否开通连续充值抵扣
     */
    public void requestMultiDiamondSwitch() {
        if(multiDiamondApi==null){
            multiDiamondApi=new CheckinDiamondSwitchRequest(host.getContext());
        }
        // No error callback is passed, and a null response posts nothing, so a failure reaches no
        // receiver. On success the response is stored in the static
        // UserPreferences.checkinResponse before 19057 is posted, so the receiver can read it
        // there.
        multiDiamondApi.requestCheckinSwitch(new ResponseCallbacks.DataCallback<CheckinMultiDiamondSwitch.Response>() {
            @Override
            public void onData(CheckinMultiDiamondSwitch.Response o) {
                if(o!=null){
                    UserPreferences.checkinResponse=o;
                    sendWhat(19057);
                }
            }
        },null);
    }
    public void requestRechargeTurntable() {
        ActivityRechargeTurntable.Request request = ActivityRechargeTurntable.Request.newBuilder()
                .setRewardType(2).build();
        getMDao().getRechargeTurntable(request, new ResponseCallbacks.DataCallback<ActivityRechargeTurntable.Response>() {
            @Override
            public void onData(ActivityRechargeTurntable.Response o) {
                // A message is posted only for a non-empty URL. A null response, an empty URL and
                // a network error all post nothing.
                if (o != null && !TextUtils.isEmpty(o.getTurntableUrl())) {
                    sendWhatObj(turntableUrlEvent, o.getTurntableUrl());
                }
            }
        }, new ResponseCallbacks.ErrorCallback() {
            @Override
            public void onError(Object errMsg) {
            }
        });
    }

    /**
     * Takes effect only on the next requestRechargePage on the older path.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
