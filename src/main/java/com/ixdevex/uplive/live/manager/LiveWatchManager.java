/*
 * Runs the viewer's side of a live room. It builds a conference view holder (watchDc) and a room
 * engine (chatEngine), enters a room through requestIntoRoom, and sends the server's answer
 * through handleIntoResponse. On success the answer goes to intoSuccess; otherwise it leads to a
 * blocking dialog such as pay, kicked out, blacklisted, seat limit or invalid link. Much of the
 * work is chained through Handler messages: methods post numbered messages, and handleMessage
 * routes each one to watchDc, chatEngine or the inherited engine, passing any unknown code to the
 * base class. Several pieces of state are shared across these steps: liveListModel,
 * pendingRoomInfo (kept between a pay prompt and a retry), intoSucceeded, and the roomList count,
 * which decides whether dialogs offer a skip to the next room or an exit. EventBus subscribers
 * retry entry after a recharge or token refresh and react to mic-link events, and setRoomData
 * switches rooms by releasing the old room before entering the new one.
 */
package com.ixdevex.uplive.live.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.chatroom.ChatRoomManager;
import com.ixdevex.uplive.live.dc.LiveConferenceDC;
import com.ixdevex.uplive.live.engine.LiveRoomEngine;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.proto.RoomNormalPurlGet;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.live.utils.LiveWatchTimeUtils;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GiftPayDialog;
import unnamed.DeviceUtil;
import unnamed.KeyboardUtil;
import com.ixdevex.uplive.live.model.FollowRequest;
import unnamed.EmptyMarkerOne;
import unnamed.BaseItemHolder;
import unnamed.SafeStringFormatter;
import unnamed.DbHelper;
import unnamed.GameTypeUtils;
import unnamed.ChatMessageEvent;
import unnamed.EventBusUtils;
import unnamed.MultiUsersRequest;
import unnamed.MultiRequestResult;
import unnamed.AnalyticsTracker;
import unnamed.MultiApplyModel;
import unnamed.CrashReporter;
import unnamed.RoomEvent;
import unnamed.MultiOutRequest;
import kotlin.Unit;
import unnamed.MultiOutResult;
import unnamed.Logger;
import unnamed.DialogFactory;
import unnamed.LiveTypeSupport;
import unnamed.OnLiveEndListener;
import unnamed.GameModeExitEvent;
import unnamed.ConferenceAuthorizeMessage;
import unnamed.UtilsKt;
import unnamed.GiftSentEvent;
import unnamed.StreamLogImpl;
import unnamed.GiftListData;
import unnamed.WatchExitEvent;
import unnamed.BalanceRefreshEvent;
import unnamed.AnchorDisabledModel;
import unnamed.RoomEnterParams;
import unnamed.LiveStateProvider;
import unnamed.RoomDisabledEvent;
import unnamed.Navigator;
import unnamed.VoiceConnectEvent;
import unnamed.UserPreferences;
import unnamed.ChatController;
import unnamed.GameMode;
import unnamed.ScrollToNextEvent;
import unnamed.AgainTokenSuccessEvent;
import unnamed.FansGroupEngine;
import unnamed.ChatUserInfo;

public class LiveWatchManager extends BaseLiveManager {
    private FansGroupEngine payModelHolder;
    /**
     * View holder created in the constructor and set as the main DC. It receives nearly every UI
     * update, and its getRoomId2 value takes priority in getRoomId.
     */
    public LiveConferenceDC watchDc;
    /**
     * Room engine that handles entry and exit, play URLs and multi-live actions. Other requests
     * (profile, follow, online users, multi polling) go through the inherited engine field.
     */
    private LiveRoomEngine chatEngine;
    /**
     * Into response kept while a pay or recharge prompt is open, so a retry can resend its gift
     * and fee. It is cleared by intoSuccess and by releaseChatRoom2.
     */
    private RoomInfoModel pendingRoomInfo;
    /**
     * Set true once setRoomData has entered a room, and false when setRoomData releases the
     * previous chat room.
     */
    private boolean chatRoomActive = false;
    /**
     * Guards message 2077 so the anchor play list is requested at most once per room.
     * releaseChatRoom2 resets it.
     */
    private boolean userListRequested = false;
    private String TAG = "LiveWatchManager";
    public static final String AUTO_LINK = "autoLink";
    public LiveListModel liveListModel;
    private ListModel roomList;
    /**
     * Set true only by a success code in handleIntoResponse, and reset to false before each code
     * is examined. The recharge and EmptyMarkerOne subscribers retry entry only while it is false.
     */
    private boolean intoSucceeded = false;
    private AlertDialog alertDialog;
    private Dialog payDialog;
    private Dialog offAirDialog;
    /**
     * Stays true until the first setRoomData call. Every later call releases the previous room
     * state before entering the new one.
     */
    private boolean firstRoomSet = true;
    /**
     * Notified with the current list model when message 2036 reports that the live has ended.
     */
    private OnLiveEndListener managerListener;

    // 被踢出或被拉黑的提示框超时后自动跳过或退出
    private Runnable forceOutExitTask = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "forceOut delay 时间到 scrollToNextOrExit intoErroDialog = " + alertDialog);
            // alertDialog holds whichever dialog showBlackenedDialog or showForceOutDialog stored
            // last. Dismissing it first means the notice does not stay on screen when the room
            // skips or exits.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            exitOrSkip();
        }
    };
    /**
     * The delayed poll posted by scheduleListPoll. releaseChatRoom2 removes it so a poll queued
     * for an old room cannot fire after a room switch.
     */
    private Runnable pollRunnable;

    /**
     * The order of these steps matters. watchDc must exist and be set as the main DC before
     * setLiveListModel pushes the model into it and before playback starts. EventBus registration
     * comes last, so no subscriber can run before watchDc and chatEngine exist.
     */
    public LiveWatchManager(BaseFragment context, LayoutInflater inflater, ViewGroup rootView, LiveListModel liveListModel, ListModel listModel) {
        super(context, inflater, rootView);
        this.roomList = listModel;
        watchDc = new LiveConferenceDC(this, inflater, rootView, false);
        setMainDC(watchDc);
        chatEngine = new LiveRoomEngine(this);
        // Runs once per construction. Depending on the registration age and a per-user preference
        // flag, it may open the fans group dialog right away.
        checkFirstEntry();
        sendMessage(obtainMessage(1062, Boolean.FALSE));
        setLiveListModel(liveListModel);
        // Playback starts with whatever URL watchDc already holds. A newer URL arrives later
        // through applyRoomInfo or message 3011.
        watchDc.playLiveVideoWithCurrentUrl();
        resetConnectState();
        loadRoomInfo();
        EventBusUtils.registerIfAbsent(this);
    }

    /**
     * Declared to return Unit so it can be passed as a method reference to
     * DialogFactory.createConfirmDialog in showOffAirDialog. It returns null.
     */
    private Unit dismissOffAirDialog() {
        if (offAirDialog != null) offAirDialog.dismiss();
        return null;
    }

    /**
     * Asks the engine for the author's multi-live users. Only a non-empty list reaches the bottom
     * holder; a null or empty reply leaves the current seats as they are.
     */
    private void refreshMultiUsers() {
        engine.requestMultiUsers(getAuthorUid(), new ResponseCallbacks<List<LiveMultiModel>>() {
            @Override
            public void onResponse(List<LiveMultiModel> list) {
                if (list != null && list.size() > 0) {
                    watchDc.getLiveBottomHolder().updateMultiModels(list);
                }
            }
        });
    }

    /**
     * Posts message 2048 with a multi-users request for the current room id. handleMessage has no
     * case for 2048, so the base class handles it.
     */
    private void requestMultiList() {
        Logger.d(TAG, "requestMultiList getRoomId = " + getRoomId());
        sendMessage(obtainMessage(2048,
                new MultiUsersRequest(false, RoomNormalMultiliveUsers.Request.newBuilder().setRoomId(getRoomId()).build())));
    }

    /**
     * Posts message 2050 once after 5000 ms. handleMessage turns 2050 into engine.pollMultiUsers
     * for the room id current at that moment.
     */
    private void scheduleListPoll(long roomId) {
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                sendEmptyMessage(2050);
            }
        };
        postDelayed(pollRunnable, 5000L);
    }

    /**
     * A positive user-room history id selects the invalid-link text; any other value selects the
     * private-room hint. The left button is labelled Skip only when the list holds more than one
     * room, and otherwise gets an empty label.
     */
    private void showLinkInvalidDialog(RoomInfoModel response) {
        showAlertNoCancel("", getString(response.getUserRoomHisId() > 0
                        ? R.string.into_error_invalid_link : R.string.modify_room_to_private_hint),
                roomList.getCount() > 1 ? getString(R.string.skip) : "", getString(R.string.live_kick_out),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The room count is read again when the button is pressed. Skip scrolls to the
                    // next room through ScrollToNextEvent, and a single-room list finishes the
                    // activity instead.
                    if (roomList.getCount() > 1) {
                        try {
                            EventBusUtils.post(new ScrollToNextEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        getContext().finish();
                    }
                }, (dialog, which) -> {
                    getContext().finish();
                });
    }

    private void applyRechargeFee() {
        // The shortfall is the pending fee minus the stored balance, cast to int. For example, fee
        // 500 and balance 120 give 380. Without pending info the amount passed is 0.
        int amount = pendingRoomInfo != null ? (int) (pendingRoomInfo.getFee() - UserPreferences.getBalance()) : 0;
        liveView.onRechargeSuccess(amount);
    }

    /**
     * Shows one of two dialogs. A gift-based GiftPayDialog is used when the response carries a
     * gift with a positive id; otherwise an inflated fee dialog is used. In both, confirming calls
     * requestIntoRoom with agreePayFlag true plus the response's gift and fee, cancel or skip runs
     * exitOrSkip, and close calls exitWatch(true).
     */
    private void showPayDialog(RoomInfoModel response) { // 提示用户充值
        Logger.d(TAG, "showPayDialog response " + response);
        // An older pay dialog is dismissed and dropped first, so repeated charge responses never
        // stack two pay dialogs.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        if (response.getGift() != null && response.getGift().getGiftId() > 0) {
            GiftPayDialog payDialogBuilder = new GiftPayDialog(response.getGift(), this,
                    (dialog, which) -> {
                        payDialog.dismiss();
                        exitWatch(true);
                    },
                    (dialog, which) -> {
                        // Confirming re-sends the into request with payment agreed. intoSuccess
                        // dismisses payDialog once entry succeeds.
                        requestIntoRoom(true, response.getGift(), response.getFee());
                    }, roomList.getCount() > 1 ? true : false, (dialog, which) -> {
                payDialog.dismiss();
                exitOrSkip();
            });
            payDialog = payDialogBuilder.getDialog();
        } else {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.live_into_pay_dialog, null);
            payDialog = AlertDialogBuilder.create(dialogView, getContext());
            // Not cancelable, so back or an outside tap cannot close it. The viewer must choose
            // pay, cancel/skip or close.
            payDialog.setCancelable(false);
            TextView tvDesc = (TextView) dialogView.findViewById(R.id.tvDesc);
            ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivClose);
            TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
            // Reads Skip when another room can be scrolled to and Cancel otherwise. Both labels
            // lead to the same exitOrSkip call below.
            tvCancel.setText(getString(roomList.getCount() > 1 ? R.string.skip : R.string.cancel));
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestIntoRoom(true, response.getGift(), response.getFee());
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    exitOrSkip();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close always leaves the room. Because finishActivity is true, exitWatch may
                    // first open the splash screen if the main activity is gone.
                    exitWatch(true);
                }
            });
            tvDesc.setText(SafeStringFormatter.format(getString(R.string.live_list_recharge_message), String.valueOf(response.getFee())));
            payDialog.show();
        }
    }


    private void setSoundSwitch(boolean soundSwitch) {
        Logger.d(TAG, "soundSwitch soundSwitch = " + soundSwitch);
        liveView.onSoundSwitch(soundSwitch);
    }

    /**
     * Both buttons skip or exit and then cancel the pending forceOutExitTask. If the viewer does
     * nothing, that task dismisses the dialog and runs exitOrSkip after 10000 ms.
     */
    private void showBlackenedDialog() {
        alertDialog = showAlertNoCancel(R.string.hint, R.string.live_has_blackened_hint, 0,
                roomList.getCount() > 1 ? R.string.skip : R.string.ok,
                (dialog, which) -> {
                    exitOrSkip();
                    removeCallbacks(forceOutExitTask);
                }, (dialog, which) -> {
                    exitOrSkip();
                    removeCallbacks(forceOutExitTask);
                });
        // The timeout is posted after the dialog is stored in alertDialog, so the task can dismiss
        // it.
        postDelayed(forceOutExitTask, 10000L);
    }

    /**
     * Game mode is left first whenever it is set, regardless of layout.
     */
    private void showOffAirDialog() {
        if (getLiveView().isGameModeSet()) {
            EventBusUtils.post(new GameModeExitEvent());
        }
        // The confirm dialog appears only in landscape or in game rooms. In other layouts, the end
        // view shown by the 2036 handler is all the viewer sees.
        if (liveView.isLandscape() || GameTypeUtils.isGameRoom(liveView.getGameType())) {
            // The dialog is created once and reused; the isShowing check prevents a second show
            // call on an open dialog.
            if (offAirDialog == null) {
                offAirDialog = DialogFactory.createConfirmDialog(getContext(),
                        R.string.the_anchor_is_off, R.string.off_air_rebate_fee,
                        R.string.confirm, this::dismissOffAirDialog);
            }
            if (!offAirDialog.isShowing()) offAirDialog.show();
        }

    }

    /**
     * Debug text for log lines only. It is empty when watchDc is null.
     */
    private String getRoomInfoString() {
        return watchDc != null ? watchDc.getDebugLiveInfo() : "";
    }

    /**
     * Mutates the response before connecting. The play URL is set from its default URL, and its
     * user type is overwritten with GUESS for guest mode or NORMAL otherwise, so buildConnect sees
     * the viewer's own type.
     */
    private void applyRoomInfo(RoomInfoModel response) {
        watchDc.setPlayUrl(response.getDefaultUrl());
        if (UserPreferences.isGuestMode()) {
            response.setUserType(Constant.UserType.GUESS);
        } else {
            response.setUserType(Constant.UserType.NORMAL);
        }
        buildConnect(response);
    }

    /**
     * Does nothing until a list model with a room id exists. The reply is processed by
     * handleIntoResponse, which message 101 also routes to.
     */
    public void requestIntoRoom(boolean agreePayFlag, RoomConf.Gift gift, long fee) {
        if (liveListModel == null || liveListModel.getRoomIdlongValue() == null) {
            return;
        }
        // Becomes true only when the local database holds a forbidden-record row for this user and
        // this room. A database error leaves it false and entry still proceeds.
        boolean checkLifted = false;
        try {
            ForbidenModel forbidenModel = DbHelper.openSession(getContext()).getForbidenModelDao().queryBuilder()
                    .limit(1)
                    .where(ForbidenModelDao.Properties.Uid.eq(UserPreferences.getUserId()))
                    .where(ForbidenModelDao.Properties.RoomId.eq(liveListModel.getRoomId()))
                    .unique();
            checkLifted = forbidenModel != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // agreePayFlag is true on retries after a pay prompt or recharge, and false on plain
        // entry, re-entry after relogin (1026) and the EmptyMarkerOne retry.
        RoomNormalInto.Request request = RoomNormalInto.Request.newBuilder()
                .setCheckLifted(checkLifted)
                .setRoomId(liveListModel.getRoomId())
                .setAgreePayFlag(agreePayFlag)
                .setUserRoomHisId(liveListModel.getUserRoomHisId())
                .build();
        Logger.d(TAG, "intoRequest request " + request);
        // Fee and gift are not part of the proto request. They travel alongside it in
        // RoomEnterParams.
        LiveWatchTimeUtils.onSdkDataRequest();
        // The fee and gift passed here may be null and 0 when no pending pay info exists, as with
        // requestRoomDatas and message 1026.
        chatEngine.enterRoom(new RoomEnterParams(request, fee, gift));
    }

    /**
     * Any exception in handling is only logged. A null response, or a call after releaseChatRoom2
     * cleared liveListModel, returns without effect.
     */
    public void handleIntoResponse(RoomInfoModel response) {
        try {
            if (response == null || liveListModel == null) return;

            Logger.d("room_into", "into接口返回成功 连接聊天室 ,author id =" + this.getAuthorUid() + ",userName =" + liveListModel.getUsername() + ",mRoomInfo roomid = " + liveListModel.getRoomIdlongValue() + " response = " + response.toString());
            // 已切换到其他房间时忽略此回包
            if ((response.isLiveHouse() || response.getRoomId() == liveListModel.getRoomIdlongValue())) {
                // Resetting before the switch means every failure code leaves intoSucceeded false,
                // which lets the retry subscribers send entry again.
                intoSucceeded = false;
                switch (response.getCode()) {
                    case SC_SUCCESS:
                        intoSucceeded = true;
                        intoSuccess(response);
                        break;
                    case SC_LIVE_ROOM_POLICY_DISABLED:
                        // Message 3009 calls showMessageDialog with this response. That dialog
                        // closes any open dialogs, shows its text, and finishes the activity when
                        // dismissed.
                        sendMessage(obtainMessage(3009, response));
                        break;
                    case SC_LIVE_ROOM_FORCED_OUT:
                        //被踢出房间
                        showForceOutDialog();
                        LivePlayerDelegate.INSTANCE.stop();
                        break;
                    case SC_LIVE_ROOM_BLACK_USER:
                        //黑名单用户
                        LivePlayerDelegate.INSTANCE.stop();
                        showBlackenedDialog();
                        break;
                    case SC_LIVE_ROOM_LIVE_NEED_CHARGE:
                        //进入需付费
                        pendingRoomInfo = response;
                        LivePlayerDelegate.INSTANCE.stop();
                        showPayDialog(response);
                        break;
                    case SC_LIVE_ROOM_NUMBER_REACHED_TOPLIMIT: // 私密直播间人数达到上限
                        LivePlayerDelegate.INSTANCE.stop();
                        // Dialogs from watchDc are cleared so the limit dialog, which finishes the
                        // activity, is the only one left.
                        watchDc.dismissDialogs();
                        showPrivateNumLimitDialog();
                        break;
                    case SC_MALL_MONEY_NOT_ENOUGH:
                        // 金额不够充值
                        LivePlayerDelegate.INSTANCE.stop();
                        applyRechargeFee();
                        break;
                    case SC_MALL_PAY_FAIL:
                        showToastSys(R.string.live_private_pay_error);
                        getContext().finish();
                        break;
                    case SC_LIVE_ROOM_DISABLED:
                        //房间不可用
                        if (liveListModel != null)
                            EventBusUtils.post(new RoomDisabledEvent(liveListModel.getUid(), liveListModel.getRoomId()));
                        // Message 3002 asks chatEngine whether the room is disabled. For an
                        // invisible room it uses watchDc's getRoomType2 value as the id, and
                        // nothing is sent when the id is 0.
                        sendEmptyMessage(3002);
                        break;
                    case SC_NEED_REGISTER: {
                        LiveBaseUtil.toRegister(this, null);
                        break;
                    }
                    case SC_MALL_GIFT_NEED_RECHARGE: { // 没有充值
                        showAlert(0, R.string.has_not_recharge, R.string.cancel, R.string.live_go_buy,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                    Navigator.toRecharge(getContext());
                                    getContext().finish();
                                });
                        break;
                    }
                    //开播VIP等级限制,可访问
                    case SC_LIVE_ROOM_MF_VIP_LIMIT: {
                        // Stays 0 when the response has no error payload, so the message then
                        // formats with level 0.
                        int limitType = 0;
                        if (response.getErrorResponse() != null)
                            limitType = response.getErrorResponse().getVipLimitLevel();
                        showAlert(getString(R.string.hint), SafeStringFormatter.format(getString(R.string.into_error_vip_msg), limitType),
                                getString(R.string.into_error_see_other), getString(R.string.into_error_recharge),
                                (dialog, which) -> {
                                    EventBusUtils.post(new UtilsKt());
                                }, (dialog, which) -> {
                                    Navigator.toRecharge(context);
                                    getContext().finish();
                                });
                        break;
                    }

                    //开播国家限制,不可访问
                    case SC_LIVE_ROOM_MF_COUNTRY_LIMIT: {
                        showAlertSingleBtn(R.string.hint, R.string.into_limit_error_country,
                                R.string.ok, (dialog, which) -> {
                                    EventBusUtils.post(new UtilsKt());
                                });
                        break;
                    }
                    case SC_LIVE_ROOM_USER_LOW_VERSION: {
                        LivePlayerDelegate.INSTANCE.stop();
                        try {
                            // Closing the floating window is best effort. A failure is logged and
                            // the low-version notice is still shown.
                            com.ixdevex.uplive.floatingwindow.FloatingWindowManager.getInstance().dismiss();
                        } catch (Exception e) {
                            Logger.exception(e);
                        }
                        showAlertNoCancel(R.string.hint, R.string.live_room_low_version, 0, R.string.ok,
                                null,
                                (dialog, which) -> getContext().finish()
                        );
                        break;
                    }
                    case SC_LIVE_ROOM_LINK_INVALID: {
                        //链接过期或无效
                        LivePlayerDelegate.INSTANCE.stop();
                        showLinkInvalidDialog(response);
                        break;
                    }

                    // Unknown codes only show a toast; playback is not stopped and no dialog
                    // blocks the room.
                    default:
                        showToastSys(R.string.into_error);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

    }

    /**
     * A multi-live room that is not voice live is rejected: playback stops, and the only button
     * calls exitWatch. Otherwise, stream logging gets the room parameters. If the author uid
     * differs from the list model, the new uid is copied into the list model (except for live
     * houses), the profile is re-requested, and the cached room info and author views are
     * refreshed.
     */
    public void intoSuccess(RoomInfoModel response) {
        Logger.d(TAG, "intoSuccess response = " + response);
        dismissLoading();
        if (response != null && response.isMultiLive() && !response.isVoiceLive()) {
            watchDc.stopPlay(false);
            LivePlayerDelegate.INSTANCE.stop();
            showAlertNoCancel("", getString(R.string.live_type_not_support_voice), "", getString(R.string.ok), null,
                    (dialog, which) -> {
                        exitWatch(true);
                    });
            return;
        }
        if (response != null)
            StreamLogImpl.INSTANCE.setParams(response.isMultiLive() ? 1 : 0, response.getRoomId(), response.getUid());
        // The uid copy is skipped for live houses, so the list keeps its own uid while the cached
        // room info and holder still take the response's uid.
        if (liveListModel != null) {
            if (liveListModel.getUid() != response.getUid()) {
                Logger.d(TAG, "intoSuccess 主播uid不一致,重新拉取主播profile,response uid = " + response.getUid() + ",mRoomInfo.getUid() = " + liveListModel.getUid());
                if (!response.isLiveHouse()) {
                    liveListModel.setUid(response.getUid());
                    requestAuthorProfile();
                }
                if (watchDc.getRoomInfoCache() != null)
                    watchDc.getRoomInfoCache().setUid(response.getUid());
                watchDc.updateHolderAuthorInfo();
            }
        }
        // Clearing this ends any pay flow: later recharge or EmptyMarkerOne retries send a null
        // gift and a fee of 0.
        pendingRoomInfo = null;

        // Voice rooms always pass this check. Video rooms need LiveTypeSupport to report video
        // support, or the viewer is sent out with a toast.
        if (!response.isVoiceLive() && !LiveTypeSupport.isVideoSupported()) {
            showToastSys(R.string.live_type_not_support);
            exitWatch(true);
            LivePlayerDelegate.INSTANCE.stop();
            return;
        }
        // Only dismissed, not cleared, so showPayDialog can still dismiss the reference again
        // later without harm.
        if (payDialog != null) payDialog.dismiss();
        liveListModel.setPrivateLiveFlag(response.isPrivateLiveFlag());
        liveListModel.setFee(response.getFee());
        liveListModel.setVoiceFlag(response.isVoiceLive());
        liveListModel.setLandscape(response.isRoomLocked());
        liveListModel.setLiveMsg(response.getLiveMsg());
        // Re-applying the updated model refreshes watchDc and reruns the screen-capture rule with
        // the new private flag and fee.
        setLiveListModel(liveListModel);

        applyRoomInfo(response);
        engine.setRoomCover(response.getRoomCover());
        watchDc.onIntoSuccess(response);
        if (response.getLiveType() == 1) { // 直接是连麦直播间
            requestMultiList();
            scheduleListPoll(response.getRoomId());
        } else if (response.isApplyMultiliveFlag()) {
            // Rooms that only allow applying to multi-live get the delayed poll without the
            // immediate list request made for live type 1.
            scheduleListPoll(response.getRoomId());
        }

        //查询PK状态
        if (response.isPking())
            sendMessage(obtainMessage(4021, PkInfoGet.Request.newBuilder()
                    .setZuid(response.getUid())
                    .setZroomId(response.getRoomId())
                    .build()));
        // Gifts are re-requested when the scene changed since the last fetch. If both values are
        // -1, the method returns here and skips auto-link, loadRoomInfo and engine.onIntoRoom. For
        // example, a stored -1 and a current 2 request gifts; equal scenes other than -1 only
        // check the room timer.
        if (lastGiftScene != getLiveScene()) {
            requestGiftInfos();
            Logger.d("gift_list", "into success 礼物场景不同,请求礼物接口 lastGiftSence  " + lastGiftScene + " getGiftScene " + getLiveScene());
        } else if (lastGiftScene == -1) {
            return;
        } else {
            watchDc.checkRoomTimer();
        }

        //进入房间后,发起连线操作
        if (context.getIntent().getBooleanExtra(AUTO_LINK, false)) {
            // The autoLink intent extra posts message 7047, the same mic-apply path used by a seat
            // tap and by onMiclink.
            sendEmptyMessage(7047);
        }

        loadRoomInfo();
        // engine may be null here, so it is guarded before the into callback; earlier lines in
        // this method call it without a check.
        if (engine != null) engine.onIntoRoom(response);
    }

    /**
     * Releases the chat room, then stops and destroys the view holder, logging any error. If a
     * gift was sent while watching, GiftSentEvent is posted once and the flag is cleared so a
     * second call does not repeat it.
     */
    public void onFinish2() {
        Logger.d("livewatchmanager", "onFinish");
        releaseChatRoom();
        if (watchDc != null) {
            try {
                watchDc.stopPlay(true);
                watchDc.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.getMessage());
            }
            if (watchDc.hasGiftSent) {
                EventBusUtils.post(new GiftSentEvent());
                watchDc.hasGiftSent = false;
            }
        }
    }

    /**
     * Only prepares watchDc with the given model. The stored liveListModel and the screen-capture
     * rule are left unchanged.
     */
    public void updateLiveListModel(LiveListModel liveListModel) {
        if (watchDc != null) {
            watchDc.prepareLive(liveListModel);
        }
    }

    /**
     * Clears the connect listener and the stream. A worker thread then releases ChatRoomManager
     * and posts 1026, which re-sends the into request without pay agreement. Meanwhile, on the
     * calling thread, the cache is cleared, 2032 is posted, the login status is reset to 0 and
     * chat login restarts. The re-entry and the chat login therefore have no fixed order.
     */
    public void relogin() {
        Logger.d("relogin", "重新登录");
        this.connectListener = null;
        watchDc.releaseStream();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChatRoomManager.getInstance().release();
                sendEmptyMessage(1026);
            }
        }).start();

        watchDc.clearCacheOnRelogin();

        sendEmptyMessage(2032);
        engine.setLoginStatus(0);

        engine.loginChat(false, getLiveScene());
    }

    /**
     * Cancels pending HTTP calls tagged with the activity's string and exits the chat room if room
     * info exists. It then stops playback without a full release, removes any queued poll and
     * resets per-room fields. Because liveListModel becomes null, a late into reply is dropped by
     * handleIntoResponse and requestIntoRoom becomes a no-op until a new model is set.
     */
    public void releaseChatRoom2() {
        HttpClientHelper.cancelByTag(getContext().toString());

        if (roomInfo != null) {
            chatEngine.exitRoom(roomInfo.getRoomId());
        }
        if (watchDc != null) {
            watchDc.stopPlay(false);
        }
        // pollRunnable is only assigned by scheduleListPoll, so it is null when no poll has ever
        // been scheduled.
        if (pollRunnable != null) {
            removeCallbacks(pollRunnable);
        }
        liveListModel = null;
        userListRequested = false;
        pendingRoomInfo = null;
        intoSucceeded = false;
    }

    /**
     * Posts 4080 with the author uid from the list model. Nothing is sent before a model is set.
     */
    public void requestAuthorProfile() {
        if (liveListModel != null) {
            long authorUid = liveListModel.getUid();
            Logger.d("authorProfile", "请求房主的profile " + liveListModel.getUsername() + " uid " + authorUid);
            sendMessage(obtainMessage(4080, new ChatMessageEvent(authorUid, false, false)));
        }
    }

    /**
     * A user registered within a day skips the fans group once: the per-user firstCheck key
     * defaults to true and is flipped to false on that entry. Later entries, and every entry by
     * older users, open the fans group unless the build disables it.
     */
    public void checkFirstEntry() {
        if (UserPreferences.isRegisteredWithinDay() && UserPreferences.getBooleanByKey("firstCheck" + UserPreferences.getUserId(), Boolean.TRUE)) {
            UserPreferences.setBooleanByKey("firstCheck" + UserPreferences.getUserId(), Boolean.FALSE);
        } else if (!BuildVariant.isFansGroupDisabled()) LiveBaseUtil.openFansGroup(this, 0, false);

    }


    /**
     * Sends the into request with the list's stored pay agreement and no gift or fee. It then
     * fetches PK info when the list marks PK, and requests the author's room data including the
     * profile.
     */
    public void requestRoomDatas() {
        if (liveListModel == null) return;
        requestIntoRoom(liveListModel.isHasAgreePay(), null, 0L); // 进入直播间

        if (liveListModel.isPking()) watchDc.requestPkInfo("requestUserRoomDatas");
        requestUserRoomDatas(liveListModel.getUid(), true);
    }

    /**
     * Beyond the base handling, the engine sends an invite only when the VIP room option is on,
     * the room counts as PK and the invited user is not already in the multi list. Any exception,
     * such as missing user info, is logged and ignored.
     */
    @Override
    public void handleConferenceInvite(ConferenceInviteRequest request, int gameFlag) {
        super.handleConferenceInvite(request, gameFlag);
        try {
            boolean inMultiList = liveView.getGiftHolder().isInMultiList(request.getUserInfo().getUId());
            Logger.d(TAG, "inviteUser isRoomControl = " + liveView.isSpecialRoom() + " ,inMultiList = " + inMultiList + " ,getUserInfo = " + request.getUserInfo());
            if (liveView.isVipRoomEnabled() && isPkRoom() && !inMultiList) {
                engine.inviteConference(false, request.getUserInfo().getUId(), roomInfo.getRoomId(), UserPreferences.getUserId(), 0, request.getGameFlag(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "inviteUser error = " + e.getMessage());
        }
    }

    /***
     * 请求房主相关数据
     * @param userId           主播ID
     * @param requestAttention 是否请求房主的profile
     */
    public void requestUserRoomDatas(long userId, boolean requestAttention) {
        // Returns early without a list model. For PK rooms the multi list is requested before the
        // other calls.
        Logger.d(TAG, "requestUserRoomDatas anchorUid = " + userId + ",getRoomId = " + getRoomId() + " ,getAuthorUid = " + getAuthorUid());
        if (liveListModel == null) return;

        if (isPkRoom())
            requestMultiList();
        sendEmptyMessage(2032);
        Logger.d("authorList", "请求必要接口");
        if (requestAttention) {
            requestAuthorProfile();
        }


        // The flag is the inverse of roomConfigLoaded, so the first request after config loading
        // differs from later ones.
        engine.requestPlayUrl(!roomConfigLoaded, getRoomId(), userId); // 请求播放地址
        // cachedUrl is cleared and then refilled from the "0" member of the liveMsg JSON object
        // when present. A malformed or non-object liveMsg is logged and leaves cachedUrl null.
        chatEngine.cachedUrl = null;
        removeMessages(3010);
        // Removing pending 3010 messages drops a queued play-URL refresh built for the previous
        // state.
        if (!TextUtils.isEmpty(liveListModel.getLiveMsg())) {
            try {
                JsonElement jsonElement = new JsonParser().parse(liveListModel.getLiveMsg()).getAsJsonObject().get("0");
                if (jsonElement != null) {
                    chatEngine.cachedUrl = jsonElement.getAsString();
                }
            } catch (Exception e) {
                Logger.exception(e);
            }
        }

        // Messages 2044 and 2046 carry the author uid as a Long and are handled by the base class.
        sendMessage(obtainMessage(2044, Long.valueOf(userId)));

        sendMessage(obtainMessage(2046, Long.valueOf(userId)));

        sendEmptyMessage(4101);
        refreshMultiUsers();
    }


    /**
     * With more than one room in the list, posts ScrollToNextEvent to move to the next room; a
     * failed post is only printed. A single room leaves through exitWatch(true).
     */
    public void exitOrSkip() {

        if (roomList.getCount() > 1) {
            try {
                EventBusUtils.post(new ScrollToNextEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else exitWatch(true);
    }

    @Override
    public boolean isPkRoom() { // 房间信息未返回时以列表数据为准
        boolean result = super.isPkRoom();
        if (roomInfo == null && liveListModel != null) {
            result = liveListModel.isMultiLive();
        }
        return result;
    }

    /**
     * A watcher is never the anchor, so base logic that branches on isAnchor always takes the
     * viewer path here.
     */
    @Override
    public boolean isAnchor() {
        return false;
    }

    /**
     * Null models are ignored. Each call stores the model and author uid and gives watchDc and
     * engine fresh ChatController instances built from it.
     */
    public void setLiveListModel(LiveListModel model) {
        if (model == null) return;
        this.authorUid = model.getUid();
        this.liveListModel = model;
        watchDc.setLiveListModel(liveListModel);
        watchDc.setSeatInfo(new ChatController(liveListModel));
        engine.setChatController(new ChatController(liveListModel));
        // Screen capture is allowed or blocked with FLAG_SECURE. For Arabic-language users only
        // UserPreferences.hasRight(0) decides. For others, a private room or a fee above 0 blocks
        // capture; for example, a free public room clears the flag while fee 10 sets it.
        try {
            boolean isAr = DeviceUtil.isArabic(UserPreferences.getLanguage());

            Logger.d(TAG, "setLiveListModel isAr = " + isAr);
            boolean allowRecord = true;
            if (isAr) {
                if (!UserPreferences.hasRight(0)) {
                    allowRecord = false;
                }
            } else if (liveListModel == null || liveListModel.isPrivateLiveFlag() || liveListModel.getFee() > 0L) {
                allowRecord = false;
            }
            // Any exception in this block is reported to the crash reporter and leaves the window
            // flags as they were.
            if (allowRecord) {
                Logger.d(TAG, "setLiveListModel 当前房间允许录屏.roomId=" + getRoomId() + ".isPrivate=" + liveListModel.isPrivateLiveFlag() + ",fee=" + liveListModel.getFee());
                getContext().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                Logger.d(TAG, "setLiveListModel 当前房间禁止录屏.roomId=" + getRoomId() + ".isPrivate=" + liveListModel.isPrivateLiveFlag() + ",fee=" + liveListModel.getFee() + " ,isAr = " + isAr);
                getContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.instance.recordException2(e);
        }

    }

    /**
     * The listener receives live-end notices from message 2036.
     */
    public void setManagerListener(OnLiveEndListener managerListener) {
        this.managerListener = managerListener;
    }

    /**
     * Answers from the loaded room info's voice flag first, then the list model's voice flag, and
     * only then from the base class.
     */
    @Override
    public boolean isPrivateRoom() {
        if (roomInfo != null) return roomInfo.isVoiceLive();
        else if (liveListModel != null) return liveListModel.isVoiceFlag();
        else return super.isPrivateRoom();
    }

    /**
     * The first call only enters the room. Later calls release the old chat room when a different
     * model object is passed, then always run releaseChatRoom2 before entering. Passing the same
     * object again skips releaseChatRoom but still resets per-room state.
     */
    public void setRoomData(LiveListModel liveListModel) {
        Logger.d("livewatctmanager", "setRoomData" + liveListModel.getPosition() + " uid " + liveListModel.getUid());

        if (this.liveListModel != null && liveListModel != this.liveListModel && !firstRoomSet) {
            Logger.d("livewatctmanager", "releaseChatRoom");
            releaseChatRoom();
            chatRoomActive = false;
        }
        if (!firstRoomSet) {
            releaseChatRoom2();
        }
        AnalyticsTracker.trackCountryEvent(getContext(), "chatroom_show");
        // Entry order: set the model, let watchDc prepare the views, then request the room data
        // that sends the into request.
        setLiveListModel(liveListModel);
        watchDc.prepareForIntoRoom(liveListModel);
        requestRoomDatas();
        chatRoomActive = true;
        firstRoomSet = false;
    }

    @Override
    public void handleGiftList(GiftListData giftTabs) {
        super.handleGiftList(giftTabs);
    }

    /**
     * The only button finishes the activity; no skip to another room is offered.
     */
    public void showPrivateNumLimitDialog() {
        showAlertNoCancel(R.string.hint, R.string.live_private_num_limit, 0,
                R.string.ok,
                null, (dialog, which) -> {
                    getContext().finish();
                });
    }

    /**
     * The teardown is posted to the handler so destroyManager and the end view run after the
     * current call and the base handling return.
     */
    @Override
    public void onRoomOrAuthorNotExist() {
        super.onRoomOrAuthorNotExist();
        post(new Runnable() {
            @Override
            public void run() {
                destroyManager();
                watchDc.showLiveEnd(null, null);
            }
        });
    }

    @Override
    public BaseItemHolder getDC() {
        return watchDc;
    }

    /**
     * Dispatches watch-side message codes, and passes any code not listed here to the base class.
     * Several codes are internal steps posted by this class: 2050 from scheduleListPoll, 3002
     * after a disabled room, 1026 to re-enter and 7047 to apply for the mic.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1004:
                watchDc.updateBeautify((BeautifyConfigModel) msg.obj);
                break;
            case 1002:
            // Both codes leave game mode if set, exit the watch and clear the stored live session.
            case 1005:
                if (getLiveView().isGameModeSet())
                    EventBusUtils.post(new GameModeExitEvent());
                exitWatch(true);
                LiveBaseUtil.liveSession.clear();
                break;
            case 4158:
                chatEngine.requestHouseInfo(liveView.getLiveHouseAnchorRoomId());
                break;
            case 4159: {
                LiveStateProvider stateProvider = watchDc.getStateProvider();
                if (stateProvider != null) {
                    stateProvider.update((List) msg.obj);
                }
                break;
            }
            case 101:
                handleIntoResponse((RoomInfoModel) msg.obj);
                break;
            case 1026:
                requestIntoRoom(false, null, 0L);
                break;
            case 1065: {
                // A negative balance is ignored. Zero or more updates both the view and the stored
                // balance.
                long balance = (Long) msg.obj;
                if (balance >= 0L) {
                    watchDc.updateBalance(balance);
                    UserPreferences.setBalance(balance);
                }
                break;
            }
            // For a visible room the listener is told first and the end view is shown. For an
            // invisible room, the end view and the listener run only when getRoomId differs from
            // liveView's getRoomId2; when they match, 1026 re-enters instead.
            case 2036:
                //直播已结束
                if (!liveView.isRoomInvisible() && managerListener != null)
                    managerListener.onLiveEnd(liveListModel);

                showOffAirDialog();

                Logger.d(TAG, "LIVE_HAS_END getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoString());
                if (liveView.isRoomInvisible()) {
                    if (getRoomId() != liveView.getRoomId2()) {
                        Logger.d(TAG, "LIVE_HAS_END isLiveHouse show end getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoString());
                        watchDc.showLiveEnd(liveListModel, (AnchorDisabledModel) msg.obj);
                        if (managerListener != null)
                            managerListener.onLiveEnd(liveListModel);
                    } else {
                        sendEmptyMessage(1026);
                        Logger.d(TAG, "LIVE_HAS_END isLiveHouse LIVE_WATCH_RE_INTO getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoString());
                    }
                } else {
                    Logger.d(TAG, "LIVE_HAS_END show end getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoString());
                    watchDc.showLiveEnd(liveListModel, (AnchorDisabledModel) msg.obj);
                }

                break;
            case 2040: {
                boolean isLandscape = (Boolean) msg.obj;
                watchDc.setLandscape(isLandscape);
                break;
            }
            case 2050:
                engine.pollMultiUsers(getRoomId());
                break;
            case 2052: {  // 连麦信息
                LiveMultiModel liveMultiModel = (LiveMultiModel) msg.obj;
                watchDc.updateMultiModel(liveMultiModel);
                engine.syncMultiUsers(liveMultiModel.getUserList(), LiveBaseUtil.MULTI_SCENE);
                break;
            }
            case 3002: { // CHATROOM_ERROR
                // Starts from getRoomId but switches to watchDc's getRoomType2 value when the room
                // is invisible. A resulting 0 sends no check.
                long roomId = getRoomId();
                Logger.d(TAG, "CHATROOM_ERROR roomId = " + roomId);
                if (watchDc.isRoomInvisible()) {
                    roomId = watchDc.getRoomType2();
                    Logger.d(TAG, "CHATROOM_ERROR is live house so roomId = " + roomId);
                }
                if (roomId != 0) {
                    chatEngine.checkRoomDisabled(RoomAnchorDisabledGet.Request.newBuilder()
                            .setRoomId(roomId)
                            .build());
                }
                break;
            }
            case 4047: {
                // arg1 0 shows loading and follows the author, and arg1 2 posts 2066. Any other
                // value does nothing.
                int position = msg.arg1;
                if (position == 0) {// 未关注
                    showloading();
                    Logger.d("LiveMsgAttentionHintHolder", "follow author " + getAuthorUid());
                    engine.follow(new FollowRequest(getAuthorUid(), 0), 0);
                } else if (position == 2) {// 已关注
                    sendEmptyMessage(2066);
                }
                break;
            }
            case 4053:
                watchDc.onLandscapeSwitch();
                break;
            case 4059:
                watchDc.updateSwitchState(msg.arg1, (Boolean) msg.obj);
                break;
            case 4074:
                watchDc.refreshViews();
                break;
            case 4077:
                // a viewer's tap on an empty seat asks the anchor for the mic, as the wait list's apply does
                sendEmptyMessage(7047);
                break;
            case 4121:
                exitWithFloatWindow();
                break;
            case 4144:
                setSoundSwitch((Boolean) msg.obj);
                break;
            case 7011: {
                liveListModel.getRoomIdlongValue();
                Object obj = msg.obj;
                if (obj != null) {
                    ((Long) obj).longValue();
                }
                chatEngine.refreshRoom(getRoomId());
                break;
            }
            case 7060:
                chatEngine.updateMultiState(getRoomId(), msg.arg1);
                break;
            case 7081: {
                ConferenceAuthorizeMessage message = (ConferenceAuthorizeMessage) msg.obj;
                if (message != null && roomInfo != null && message.getRoomId() == roomInfo.getRoomId()
                        && message.getAuthorize() != null) {
                    watchDc.reAuthConference((ZegoParams) message.getAuthorize());
                }
                break;
            }
            case 1000:
                watchDc.setHasSentMessage((Boolean) msg.obj);
                break;
            case 1001:
                watchDc.onMessageSent();
                break;
            case 2077:
                // 只请求一次在线用户
                if (!userListRequested) {
                    userListRequested = true;
                    // The author uid is narrowed to int so it fits in arg1 of message 2078, which
                    // passes it to loadAnchorPlayList.
                    sendMessage(obtainMessage(2078, (int) liveListModel.getUid(), 0));
                }
                break;
            case 2078:
                chatEngine.loadAnchorPlayList(msg.arg1);
                break;
            case 2079:
                watchDc.updateFollowingList((List) msg.obj);
                break;
            case 2083:
                engine.fetchMultiAllowedUsers();
                break;
            case 2084:
                if (watchDc.getLiveBottomHolder().audienceHolder != null)
                    watchDc.getLiveBottomHolder().audienceHolder.update((List) msg.obj);
                break;
            case 2085:
                engine.requestOnlineUser(getRoomId(), (Long) msg.obj, getAuthorUid());
                break;
            case 3009:
                showMessageDialog((RoomInfoModel) msg.obj);
                break;
            case 3010: {
                ByteString m1 = null;
                // Builds a play-URL request for the current room, adding room info's getM1 bytes
                // when present. A room id of 0 sends nothing.
                RoomInfoModel currentRoom = this.roomInfo;
                if (currentRoom != null) {
                    m1 = currentRoom.getM1();
                }
                long roomId = getRoomId();
                if (roomId != 0L) {
                    RoomNormalPurlGet.Request.Builder builder = RoomNormalPurlGet.Request.newBuilder();
                    builder.setRoomId(roomId);
                    if (m1 != null) {
                        builder.setM1(m1);
                    }
                    chatEngine.requestPlayUrl(builder.build());
                }
                break;
            }
            case 3011:
                // A new URL from 3011 replaces the current one and restarts playback immediately.
                watchDc.setPlayUrl((String) msg.obj);
                watchDc.restartPlay();
                break;
            case 7020: {
                // arg1 chooses how the mic ends: 0 stops the conference directly, 1 shows the
                // host-closed dialog and 2 handles the host close without a dialog. Every value,
                // including others, still posts VoiceConnectEvent(-1, 1).
                int endType = msg.arg1;
                if (endType == 0) { // 自己下麦
                    watchDc.stopConference("CONFERENCE_STOP");
                } else if (endType == 1) {
                    watchDc.onHostCloseMicWithDialog();
                } else if (endType == 2) {
                    watchDc.onHostCloseMic();
                }

                try {
                    Logger.d("onUserJoinConnectVoice", "index = -1 , type = 1 .");
                    EventBusUtils.post(new VoiceConnectEvent(-1, 1));
                } catch (Exception e) {
                    Logger.exception(e);
                }
                break;
            }
            case 7021: {
                Object obj = msg.obj;
                long roomId;
                // A null obj or a room id of 0 falls back to getRoomId. arg1 travels with the
                // request and comes back as the action type in message 7022.
                if (obj != null) {
                    roomId = (Long) obj;
                } else {
                    roomId = 0L;
                }
                chatEngine.leaveMultilive(new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                        .setRoomId(roomId == 0L ? getRoomId() : roomId)
                        .setActionType(1)
                        .setRid(UserPreferences.getUserId())
                        .build(), msg.arg1));
                break;
            }
            case 7022: {
                MultiOutResult outResult = (MultiOutResult) msg.obj;
                // Acts only on a success for the viewer's own rid: in PK rooms it leaves the multi
                // view, then action type 1 exits the watch and 2 goes back. A no-permission code
                // shows a toast, and other codes are ignored.
                if (outResult != null && outResult.getResponse() != null) {
                    if (outResult.getResponse().getCode() == ResultResponse.Code.SC_SUCCESS) {
                        if (outResult.getRequest().getRid() == UserPreferences.getUserId()) {
                            if (isPkRoom()) {
                                watchDc.leaveMulti();
                            }
                            if (outResult.getActionType() == 1) {
                                exitWatch(true);
                            } else if (outResult.getActionType() == 2) {
                                context.onBackPressed();
                            }
                        }
                    } else if (outResult.getResponse().getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION) {
                        showToastShort(R.string.live_no_permision);
                    }
                }
                break;
            }
            case 7023: {
                // Shows a 20-second countdown whose negative button label is refreshed each second
                // with the remaining whole seconds, for example 19 and then 18. Cancel or timeout
                // stops the conference, while continue only stops the timer.
                String hint = String.format(context.getString(R.string.message_conference_free_empty), UserPreferences.getConferenceFreeCount());
                // One-element arrays let the lambdas and timer callbacks reach the dialog and
                // timer, which are assigned after those callbacks are written.
                final CountDownTimer[] countDownTimer = new CountDownTimer[1];
                AlertDialog[] cancel_continue_dialog = new AlertDialog[1];
                AlertDialog.Builder continueDialog = new AlertDialog.Builder(context, R.style.dialog);
                String time = String.format(getString(R.string.conference_break_counttime), 20);
                cancel_continue_dialog[0] = continueDialog.setMessage(hint).setTitle(R.string.hint).setCancelable(false).setNegativeButton(time, (dialog, which) -> {
                    dialog.dismiss();
                    countDownTimer[0].cancel();
                    watchDc.stopConference("ON_CONFERENCE_FREE_EMPTY cancel");
                }).setPositiveButton(R.string.continue_conference, (dialog, which) -> {
                    dialog.dismiss();
                    countDownTimer[0].cancel();
                }).create();

                countDownTimer[0] = new CountDownTimer(1000 * 20, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Logger.verbose("");
                        // -2 is AlertDialog's negative button. getButton only returns it once the
                        // dialog has been shown, which happens right after the timer starts.
                        cancel_continue_dialog[0].getButton(-2)
                                .setText(String.format(getString(R.string.conference_break_counttime), millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        cancel_continue_dialog[0].dismiss();
                        watchDc.stopConference("ON_CONFERENCE_FREE_EMPTY time out");
                    }
                }.start();
                Dialog freeEmptyDialog = cancel_continue_dialog[0];
                freeEmptyDialog.show();
                VdsAgent.showDialog(freeEmptyDialog);
                break;
            }
            case 7040: {
                long redux = getRoomId();
                // With no room id, a pay-failed error is reported to watchDc instead of calling
                // the engine.
                if (redux == 0) {
                    watchDc.onConferenceError(ResultResponse.Code.SC_LIVE_ROOM_PAY_FAILED);
                    break;
                }
                chatEngine.payForMultilive(redux, msg.arg1);
                Logger.d(TAG, "callConferencePay " + getAuthorUid());
                break;
            }
            case 7041:
                watchDc.onConferenceError((ResultResponse.Code) msg.obj);
                break;
            case 7042:
                watchDc.onConferenceFinish((Integer) msg.obj);
                break;
            case 7044:
                watchDc.onMultiRemoved();
                break;
            case 7045: {
                dismissLoading();
                Object obj = msg.obj;
                if (obj != null) {
                    MultiRequestResult requestResult = (MultiRequestResult) obj;
                    // Loading is dismissed before the result is read, so a null obj still clears
                    // it. Success shows a hint and updates the multi holder and the apply list
                    // with the viewer's nickname; each known failure code shows its own toast.
                    if (ResultResponse.Code.SC_SUCCESS == requestResult.getCode()) {
                        showToastSys(R.string.multi_request_hint);
                        if (watchDc.getMultiHolder() != null) {
                            watchDc.getMultiHolder().onMultiRequestSuccess(requestResult);
                        }
                        if (watchDc.getLiveBottomHolder().multiApplyHolder != null) {
                            watchDc.getLiveBottomHolder().multiApplyHolder.update(new MultiApplyModel(requestResult.getRequestId(), UserPreferences.getNickName()));
                        }
                    } else if (requestResult.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION) {
                        showToastSys(R.string.multi_live_no_permission);
                    } else if (requestResult.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION) {
                        showToastSys(R.string.multi_join_no_permission_user);
                    } else {
                        showToastSys(R.string.conference_unkown_error);
                    }
                }
                break;
            }
            case 7046:
                watchDc.onMultiCancelled();
                break;
            case 7047: { // 连麦点击
                // During a started draw-and-guess game, applying is refused with a toast.
                // Otherwise a loading indicator is shown and chatEngine applies for the watchDc
                // room id.
                boolean gameStarted = GameTypeUtils.isGameStarted(liveView.getGameState());
                if (liveView != null && gameStarted && GameMode.DrawGuessMode.INSTANCE == liveView.getAnimHolder()) {
                    showToastShort(R.string.draw_guess_stream_tip_170);
                    break;
                }
                showloading();
                Logger.d(TAG, "CALL_CONFERENCE_REQUEST getRoomInfoStr = " + getRoomInfoString());
                if (watchDc != null) chatEngine.applyMultilive(watchDc.getRoomId2());
                break;
            }
            case 7048: {
                // arg1 is stored in the room info and also sent. obj is read as a Boolean when
                // present and defaults to false.
                RoomInfoModel currentRoom = this.roomInfo;
                if (currentRoom != null) {
                    currentRoom.setAwakenMultiliveTypeId(msg.arg1);
                }
                boolean reduxGame = false;
                try {
                    if (msg.obj != null) {
                        reduxGame = (Boolean) msg.obj;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chatEngine.requestAwakenMultilive(getRoomId(), msg.arg1, reduxGame);
                break;
            }
            case 7049:
                watchDc.onConferenceAuthorize((ConferenceAuthorizeMessage) msg.obj);
                break;
            case 7050:
                watchDc.setZegoParams((ZegoParams) msg.obj);
                // 显示音量和开启麦克风
                watchDc.startMicrophone();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Adds the registration type read from the activity intent to the base user info.
     */
    @Override
    public ChatUserInfo buildUserInfo(@NonNull RoomInfoModel user) {
        ChatUserInfo userInfoModel = super.buildUserInfo(user);
        int registType = LiveBaseUtil.getRegistType(getContext().getIntent());
        Logger.d(TAG, "buildUserInfoModel registType = " + registType);
        userInfoModel.setRegisterType(registType);
        return userInfoModel;
    }

    /**
     * Attaches the task info from watchDc's fans group holder to the dialog the base class
     * returns.
     */
    @Override
    public FansGroupDialogFragment showFansGroupDialog() {
        FansGroupDialogFragment dialogFragment = super.showFansGroupDialog();
        dialogFragment.setTaskInfo(watchDc.fansGroupTaskHolder.getTaskInfo());
        return dialogFragment;
    }

    /**
     * Same as showFansGroupDialog, with the dialog also marked as shown again.
     */
    @Override
    public FansGroupDialogFragment showFansGroupDialogAgain() {
        FansGroupDialogFragment dialogFragment = super.showFansGroupDialogAgain();
        dialogFragment.setTaskInfo(watchDc.fansGroupTaskHolder.getTaskInfo());
        dialogFragment.setShowAgain(true);
        return dialogFragment;
    }

    /**
     * After the base handling, a success result shows the toast for a multi request cancelled by
     * the viewer.
     */
    @Override
    public void onResultReceived(ResultResponse.Result result) {
        super.onResultReceived(result);
        if (result != null && ResultResponse.Code.SC_SUCCESS == result.getCode())
            showToastSys(R.string.multi_request_cancel_by_self);
    }

    @Override
    public void onRoomConfigReceived(Message message) {
        RoomConfigInfoModel infoModel = (RoomConfigInfoModel) message.obj;
        Logger.d(TAG, "configInfoResponse infoModel =  " + infoModel + " getRoomInfoStr = " + getRoomInfoString());
        // Configs that arrive before entry, or whose room id differs from watchDc's room id, are
        // dropped. Only the current room's config reaches the base handling.
        boolean hasInto = liveListModel != null && liveListModel.getRoomIdlongValue() != null;
        if (!hasInto) return;
        if (infoModel.getRoomId() != watchDc.getRoomId2()) return;
        super.onRoomConfigReceived(message);
    }

    @Override
    public String getLiveType() {
        return watchDc.getUserName2();
    }

    /**
     * Unregisters from EventBus after the base teardown. It then leaves the multi view in PK rooms
     * and exits the chat room when room info exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (watchDc != null && isPkRoom()) {
            watchDc.leaveMulti();
        }
        if (roomInfo != null) {
            chatEngine.exitRoom(roomInfo.getRoomId());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BalanceRefreshEvent event) {
        // Only RECHARGE_SUCCESS while entry has not succeeded retries, with pay agreed and the
        // pending gift and fee (null and 0 without pending info).
        if (event.getAction().equals("RECHARGE_SUCCESS") && !intoSucceeded) {
            RoomConf.Gift gift = pendingRoomInfo != null ? pendingRoomInfo.getGift() : null;
            long fee = pendingRoomInfo != null ? pendingRoomInfo.getFee() : 0;
            requestIntoRoom(true, gift, fee);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiclink(RoomEvent event) {
        // Type 1 posts VoiceConnectEvent with the viewer's seat index when their multi model is in
        // USING state, or -1 otherwise. It then applies for the mic unless the viewer is already
        // in the conference. Type 3 posts an empty 7020, whose arg1 of 0 stops the conference as a
        // self-leave.
        if (event.getType() == 1) {
            if (watchDc != null) {

                try {
                    LiveMultiModel liveMultiModel = watchDc.getGiftHolder().getMultiModel((int) UserPreferences.getUserId());
                    int index = -1;
                    if (liveMultiModel != null) {
                        Logger.d("onMiclink onUserJoinConnectVoice", "index = " + liveMultiModel.position);
                        Logger.d("onMiclink onUserJoinConnectVoice", "state = " + liveMultiModel.getState());
                        if (liveMultiModel.getState() == LiveMultiModel.State.USING) {
                            index = liveMultiModel.getIndex();
                        }
                    }
                    EventBusUtils.post(new VoiceConnectEvent(index, 2));
                } catch (Exception e) {
                    Logger.exception(e);
                }
                if (!watchDc.getGiftHolder().isInConference())
                    sendEmptyMessage(7047);
            }
        } else if (event.getType() == 3) {
            sendEmptyMessage(7020);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EmptyMarkerOne event) {
        // Retries entry without pay agreement while not entered and while no pay dialog is
        // showing, so an open pay prompt is not bypassed by a free entry attempt.
        if (!intoSucceeded && (payDialog == null || !payDialog.isShowing())) {
            RoomConf.Gift gift = pendingRoomInfo != null ? pendingRoomInfo.getGift() : null;
            long fee = pendingRoomInfo != null ? pendingRoomInfo.getFee() : 0;
            requestIntoRoom(false, gift, fee);
        }
    }

    /**
     * Posted after a token is obtained again; the base reconnect logic then runs.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AgainTokenSuccessEvent event) {
        Logger.d(TAG, "onEvent AgainTokenSuccess ");
        reconnectAfterTokenRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume.watchDC=" + watchDc);
    }

    /**
     * The author uid is read from watchDc, not from the authorUid field that setLiveListModel
     * writes.
     */
    @Override
    public long getAuthorUid() {
        return watchDc.getAnchorUid();
    }

    /** Watching stops (false): the viewer leaves the room, as exitWatch. */
    public void setWatching(boolean watching, String callFrom) {
        Logger.d(TAG, "setWatching watching = " + watching + " ,callFrom = " + callFrom);
        if (!watching) {
            exitWatch(true);
        }
    }

    /**
     * Posts WatchExitEvent, then, when finishing is requested and the main activity is not alive,
     * starts SplashActivity with CLEAR_TOP and NEW_TASK. If the viewer is in the gift holder's
     * multi list, a leave request is sent first. The activity finishes whatever finishActivity is.
     */
    public void exitWatch(boolean finishActivity) {
        UserPreferences.unusedCounter++;

        Logger.d(TAG, "exitWatch getAuthorUid " + getAuthorUid());

        EventBusUtils.post(new WatchExitEvent(0));
        if (!KeyboardUtil.isMainActivityAlive(getMContext()) && finishActivity) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Logger.d(TAG, "exitWatch jump to main getAuthorUid " + getAuthorUid());
        }
        // Any failure in the leave request is logged, so the finish below always runs.
        try {
            if (chatEngine != null && liveView.getGiftHolder() != null &&
                    liveView.getGiftHolder().isInMultiList(UserPreferences.getUserId())) {
                chatEngine.leaveMultilive(new MultiOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                        .setRoomId(getRoomId())
                        .setLiveType(1)
                        .setRid(UserPreferences.getUserId())
                        .build(), 0));
                Logger.d(TAG, "exitWatch reportUserLeave getAuthorUid " + getAuthorUid());
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        Logger.d(TAG, "exitWatch finish getAuthorUid " + getAuthorUid());
        context.finish();
    }

    /**
     * When the gift holder does not show the floating window (showFloatWindow returns false),
     * watchDc releases its resources and the watch exits normally. When it does show the window,
     * the activity is left open here.
     */
    public void exitWithFloatWindow() {
        // The floating window plays the room it finds in LiveBaseUtil.
        LiveBaseUtil.liveRoom.set(liveListModel, roomInfo, getAuthorUid());
        LiveBaseUtil.liveListModel = liveListModel;
        LiveBaseUtil.roomId = getRoomId();
        LiveBaseUtil.anchorUid = getAuthorUid();
        if (roomInfo != null) {
            LiveBaseUtil.roomType = roomInfo.getRoomType();
        }
        if (!watchDc.getGiftHolder().showFloatWindow(false, true)) {
            watchDc.releaseForExit();
            exitWatch(true);
            Logger.d("live_watch", "exitWithFloatWindow");
        }
    }

    /**
     * The second button skips or exits and cancels the pending timeout. The 10000 ms
     * forceOutExitTask otherwise dismisses the notice and skips or exits.
     */
    public void showForceOutDialog() {
        alertDialog = showAlertNoCancel(R.string.hint, R.string.live_has_force_out_hint, 0,
                roomList.getCount() > 1 ? R.string.skip : R.string.ok,
                (dialog, which) -> {
                    exitWatch(true);
                }, (dialog, which) -> {
                    exitOrSkip();
                    removeCallbacks(forceOutExitTask);
                });
        postDelayed(forceOutExitTask, 10000L);
    }

    /**
     * Prefers watchDc's non-zero room id, then the list model's room id, and returns 0 when
     * neither is available.
     */
    @Override
    public long getRoomId() {
        if (watchDc != null && watchDc.getRoomId2() != 0) {
            return watchDc.getRoomId2();
        }
        return liveListModel != null ? liveListModel.getRoomIdlongValue() : 0;
    }

    public ListModel getRoomListModel() {
        return roomList;
    }

    /**
     * Clears watchDc's dialogs, then after 500 ms shows the response's getLiveCoverUrl text with
     * an OK button, unless the activity is already finishing. Dismissing the dialog stops the
     * player and finishes the activity.
     */
    public void showMessageDialog(final RoomInfoModel roomInfoModel) {
        if (watchDc != null)
            watchDc.dismissDialogs();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!context.isFinishing()) {
                    Dialog dialog = new AlertDialog.Builder(context, R.style.dialog).setMessage(roomInfoModel.getLiveCoverUrl()).setPositiveButton(R.string.ok, (dialog1, which) -> {
                        dialog1.dismiss();
                    }).create();
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                    LivePlayerDelegate.INSTANCE.stop();
                    // Both OK and any other dismissal pass through this listener, so the activity
                    // finishes however the dialog closes.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            LivePlayerDelegate.INSTANCE.stop();
                            context.finish();
                        }
                    });
                }
            }
        }, 500L);
    }

}
