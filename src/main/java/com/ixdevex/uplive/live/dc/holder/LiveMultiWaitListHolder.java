/*
 * Keeps the co-host wait list of a live room and drives two views of it: a small floating
 * container showing the newest waiting avatars, and a bottom dialog listing every waiting user.
 * Room system messages and server replies (handleMultiLiveMsg, onMultiWaitListResponse,
 * onInviteResponse, onUserJoin) edit waitList in place, notify the adapter and call
 * refreshWaitList to redraw. isRequesting records whether the viewer has applied for a seat, and
 * setRequesting keeps the bottom button text in step with it. Requests go out as numbered messages
 * through getManager(), and blockChecker answers which users already hold a seat.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.adapter.LiveMultiWaitAdapter;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.base.BubbleHintFactory;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.ui.LiveMultiConfigAcitivity;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.StackedLinearLayout;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.ixdevex.uplive.live.model.LiveMultiModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;
import unnamed.SafeStringFormatter;
import unnamed.EventBusUtils;
import unnamed.FloatLayoutHelper;
import unnamed.MultiLinkResponse;
import unnamed.MultiRequestResult;
import unnamed.AnalyticsTracker;
import unnamed.MultiWaitUser;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.LiveEvent;
import unnamed.ImageUrlUtil;
import unnamed.BottomIconItem;
import unnamed.ShareEvent;
import unnamed.NetworkStateEvent;
import unnamed.ChatMessage;
import unnamed.ListRefreshEvent;
import unnamed.LabelConfigStore;
import unnamed.AvatarFrameHelper;
import unnamed.MultiWaitListResponse;
import unnamed.Navigator;
import unnamed.UserPreferences;
import unnamed.LiveManager;
import unnamed.GameMode;
import unnamed.CollectionUtils2;
import unnamed.InviteResponse;
import unnamed.ConferenceResult;
import unnamed.MultiListResponse;

public class LiveMultiWaitListHolder extends BaseLiveHolder
        implements View.OnClickListener, ViewStub.OnInflateListener, LiveFrameLayout.OnTouchHandler {

    /**
     * 预览弹窗选项下标
     **/
    private final int popIndexLiveType = 0;
    /**
     * These are constant variables, so popItemListener can use them as case labels. Each preview
     * item carries one of them as its index.
     */
    private final int popIndexVoice = 1;
    private final int popIndexBeauty = 2;
    private final int popIndexTurn = 3;
    /**
     * Filled by initPreviewPop in index order: video, voice, beauty, turn.
     */
    private List<BottomIconItem> popItems;
    private RecyclerView previewList;
    private PopupWindow previewPopup;
    private LinearLayout previewContent;
    private View previewRoot;
    private TextView applyText;
    private BottomIconItem typeVideoItem;
    private BottomIconItem typeVoiceItem;
    private BottomIconItem typeBeautyItem;

    /**
     * Holds the avatar views in the floating container. refreshWaitList empties and rebuilds it on
     * every refresh.
     */
    private StackedLinearLayout waitListLayout;
    private TextView waitNumText;
    private Dialog waitListPop;
    /**
     * The same instance is handed to waitAdapter in initWaitPop. Edit it in place (clear, add,
     * remove) and then call notifyDataSetChanged so the dialog shows the change.
     */
    private List<MultiWaitUser> waitList;
    private LiveMultiWaitAdapter waitAdapter;
    /**
     * Answers isInMultiList for a uid, meaning the user already holds a seat.
     * updateBottomBtnVisibility, refreshSelfWaitState and onUserJoin call it without a null check,
     * so it must be set through setBlockChecker or setMultiHolder before they run.
     */
    private LiveMultiHolder blockChecker;
    /**
     * The last ListRefreshEvent received on the bus. When it is enabled, an ordinary viewer sees
     * the waiting count instead of the apply label.
     */
    public ListRefreshEvent arrangementState;


    private TextView titleNumText;
    private TextView bottomHintText;
    private View settingView;
    private ViewGroup containerLayout;
    private View noBodyView;
    private View errorView;
    private RecyclerView waitRecycler;
    private Button bottomButton;
    private PopItemAdapter popAdapter;
    private boolean canSwitchType = true;
    private boolean defaultAutoOpen = true;
    private boolean defaultEnabled = true;
    /**
     * True while this viewer has an application pending. It picks the bottom button label, routes
     * onMultiIconClick and onBottomBtnClick, and makes onReset withdraw the application.
     */
    private boolean isRequesting = false;
    /**
     * The last link reply, whatever its code. removeWaitUser falls back to its applyId when the
     * user is not in the list. It is cleared when a cancel succeeds and when the viewer takes a
     * seat.
     */
    private MultiLinkResponse pendingLinkResponse;

    private String TAG = "LiveMultiWaitListHolder";
    /**
     * Routes a tapped preview item by its index. The turn item's index matches no case and ends in
     * the empty default.
     */
    private PopItemAdapter.OnItemClickListener popItemListener = new PopItemAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BottomIconItem item) {

            switch (item.getIndex()) {
                case popIndexLiveType:

                    onVideoSelected();
                    break;

                case popIndexVoice:

                    onVoiceSelected();
                    break;

                case popIndexBeauty:
                    onBeautySelected();
                    break;

                default:
            }
        }

    };


    /**
     * Supplies the layout params that updateContainerLayout applies to waitContainer.
     */
    public FloatLayoutHelper waitLayoutAdjuster;
    //等待列表区域的布局
    public View waitListContentView;
    /**
     * The view inflated from the ViewStub, set in onInflate. initWaitViews does nothing until it
     * is present.
     */
    private View inflatedRoot;
    private View waitContainer;
    /**
     * When set, it receives container visibility and list changes, and setViewsVisible and
     * updateContainerLayout stop changing waitContainer themselves.
     */
    private WaitListListener waitListListener;
    /**
     * Limits the settings bubble to once per holder. The stored count separately limits it across
     * sessions.
     */
    private boolean switchHintShown = false;
    //未登录引导提示是否已显示
    private boolean loginPromptShown = false;

    public LiveMultiWaitListHolder(LiveManager manager) {
        super(manager);
        waitLayoutAdjuster = new FloatLayoutHelper(manager);
    }

    /**
     * The cast is required because getGiftHolder, used for seat checks and the seat count, is
     * reached through LiveRoomBase.
     */
    private LiveRoomBase getLiveBaseDC() {
        return (LiveRoomBase) getManager().mainDC;
    }

    /**
     * Log text only. It returns an empty string for a null user.
     */
    private String describeUser(Constant.UserInfo userInfo) {
        String str = "";
        if (userInfo != null) {
            str += (" userName " + userInfo.getUserName()) + " uid " + userInfo.getUId();
        }
        return str;
    }

    /**
     * Built lazily on the first showPreviewPop. Each item's index must match a case in
     * popItemListener for its tap to do anything.
     */
    private void initPreviewPop() {
        View view = LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_preview, null);
        previewContent = view.findViewById(R.id.llPreviewContent);
        previewRoot = view.findViewById(R.id.rlPreview);
        previewList = view.findViewById(R.id.rvPreview);
        applyText = view.findViewById(R.id.tvApply);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getManager().getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        popItems = new ArrayList<>();

        typeVideoItem = new BottomIconItem(popIndexLiveType, R.string.live_type_video, R.mipmap.live_type_video);
        popItems.add(typeVideoItem);

        typeVoiceItem = new BottomIconItem(popIndexVoice, R.string.live_voice, R.mipmap.preview_live_voice);
        popItems.add(typeVoiceItem);

        typeBeautyItem = new BottomIconItem(popIndexBeauty, R.string.live_more_beauty, R.mipmap.preview_beauty);
        popItems.add(typeBeautyItem);
        popItems.add(new BottomIconItem(popIndexTurn, R.string.live_more_turn, R.mipmap.live_camera));


        popAdapter = new PopItemAdapter(popItems, getManager(), popItemListener);

        previewList.setLayoutManager(layoutManager);
        previewList.setAdapter(popAdapter);

        applyText.setOnClickListener(this);
        previewPopup = PopupWindowUtils.buildPop(view, -1, -1);

    }

    /**
     * Needs roomInfo, multi-live mode and the inflated stub, and runs only once because
     * waitContainer is set here. setRoomInfo and onInflate both call it, so whichever arrives
     * second builds the views.
     */
    private void initWaitViews() {
        if (roomInfo == null) {
            return;
        }
        if (waitContainer != null || !isMultiLive()) {
            return;
        }
        if (inflatedRoot == null) {
            return;
        }

        waitContainer = inflatedRoot.findViewById(R.id.llWaitContiner);
        noBodyView = inflatedRoot.findViewById(R.id.llNoBodyIcon);
        waitListLayout = inflatedRoot.findViewById(R.id.slWaitList);
        waitNumText = inflatedRoot.findViewById(R.id.tvWaitNum);

        waitContainer.setOnClickListener(this);

        // The dialog views (errorView, titleNumText) must exist before refreshWaitList below
        // touches them, so the dialog is built here even though it is not shown yet.
        initWaitPop();

        Logger.d(TAG, "initViewIfNeed");

        // The count is set first, then the layout params are applied. showOrHideWaitContainer then
        // has the last word on visibility, because updateContainerLayout may have made the
        // container visible.
        refreshWaitNum();
        updateContainerLayout();
        showOrHideWaitContainer();

    }

    /**
     * Does nothing while a dialog exists. onReset sets waitListPop to null, and the next build
     * replaces waitList with a new empty list and a new adapter.
     */
    private synchronized void initWaitPop() {

        if (waitListPop != null) {
            return;
        }

        waitListContentView = LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_wait_list, null);
        bottomButton = waitListContentView.findViewById(R.id.tvMultiBottom);
        waitRecycler = waitListContentView.findViewById(R.id.rvWaitList);
        settingView = waitListContentView.findViewById(R.id.ivSetting);
        errorView = waitListContentView.findViewById(R.id.error);
        containerLayout = waitListContentView.findViewById(R.id.rlContainer);
        titleNumText = waitListContentView.findViewById(R.id.tvMultiNum);

        // Only the host sees the settings icon. onUiStateChange later shows or hides it by room
        // mode.
        settingView.setVisibility(isSelfLive ? View.VISIBLE : View.GONE);
        waitList = new ArrayList<>();
        waitAdapter = new LiveMultiWaitAdapter(waitList, getManager());
        waitAdapter.setHostView(isSelfLive);
        // Manage mode follows canShowFeature; onCurrentUserInfoUpdate changes it when that result
        // changes.
        waitAdapter.setManageMode(canShowFeature());
        waitAdapter.setActionListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getManager().getContext());
        waitRecycler.setLayoutManager(layoutManager);
        waitRecycler.setAdapter(waitAdapter);
        settingView.setOnClickListener(this);
        bottomButton.setOnClickListener(this);

        updateBottomBtnText();
        waitListPop = AlertDialogBuilder.createDialog(waitListContentView, getManager().getContext(), -1, -2, 80);

        Window window = waitListPop.getWindow();
        window.setWindowAnimations(R.style.popup_window_animation);
        Logger.d(TAG, "initWaitPop waitListPop = " + waitListPop);
    }

    /**
     * Tells the listener first, even before the views exist. When waitContainer has not been built
     * it stops there; otherwise it redraws the avatars, the count label and the dialog title.
     */
    private void refreshWaitList() {
        try {
            Logger.d(TAG, "refreshWaitNumAndSubList roomType =  " + roomMode);
            Logger.d(TAG, "refreshWaitNumAndSubList size " + (waitList != null ? waitList.size() : 0));
            if (waitListListener != null) {
                waitListListener.onWaitListChanged(waitList);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        if (waitContainer == null) {
            return;
        }

        if (CollectionUtils2.isNotEmpty(waitList)) {
            errorView.setVisibility(View.GONE);
            waitListLayout.setVisibility(View.VISIBLE);
            noBodyView.setVisibility(View.GONE);
            waitListLayout.removeAllViews();
            // Room mode shows a single avatar of the newest entry with the total count. For
            // example, 5 waiting users show user 5's avatar and "5".
            if (GameMode.GameModeRegistry.isRoomMode(roomMode)) {
                try {
                    View multi_wait_avatar_and_num;
                    SimpleDraweeView ivAvatar;
                    MultiWaitUser lastUser = waitList.get(waitList.size() - 1);
                    multi_wait_avatar_and_num = LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_wait_avatar_and_num, waitListLayout, false);
                    ivAvatar = multi_wait_avatar_and_num.findViewById(R.id.ivAvatar);
                    Constant.UserInfo userInfo = lastUser.getUserInfo();
                    ivAvatar.setImageURI(ImageUrlUtil.resize(userInfo.getUserIcon(), "_80_80"));
                    new AvatarFrameHelper(multi_wait_avatar_and_num).bindFrame(userInfo.getVip(), LabelConfigStore.parsePremium(userInfo.getPremiumInfo()), userInfo.getFixedAvartarFramInfo());
                    TextView tvNum = multi_wait_avatar_and_num.findViewById(R.id.tvWaitNum);
                    tvNum.setText("" + waitList.size());
                    waitListLayout.addView(multi_wait_avatar_and_num);
                } catch (Exception e) {
                    Logger.error(e);
                }

            } else {
                //最多显示最后三个排麦用户的头像
                for (int i = waitList.size() - 1; i >= (waitList.size() > 3 ? waitList.size() - 3 : 0); i--) {
                    if (i < waitList.size() && i >= 0) {
                        View multi_wait_avatar = LayoutInflater.from(getManager().getContext()).inflate(R.layout.multi_wait_avatar, waitListLayout, false);
                        SimpleDraweeView ivAvatar = multi_wait_avatar.findViewById(R.id.ivAvatar);
                        Constant.UserInfo userInfo = waitList.get(i).getUserInfo();
                        ivAvatar.setImageURI(ImageUrlUtil.resize(userInfo.getUserIcon(), "_80_80"));
                        new AvatarFrameHelper(multi_wait_avatar).bindFrame(userInfo.getVip(), LabelConfigStore.parsePremium(userInfo.getPremiumInfo()), userInfo.getFixedAvartarFramInfo());
                        waitListLayout.addView(multi_wait_avatar);

                    }
                }
            }


        } else {

            errorView.setVisibility(View.VISIBLE);
            waitListLayout.removeAllViews();
            waitListLayout.setVisibility(View.GONE);
            noBodyView.setVisibility(View.VISIBLE);

        }
        if (null != waitList) {
            // The host, managers, or anyone while the list is not empty see the formatted count.
            // Other viewers see it only when arrangementState is enabled, and see the apply label
            // otherwise.
            if (isSelfLive || canShowFeature() || CollectionUtils2.isNotEmpty(waitList)) {
                waitNumText.setText(SafeStringFormatter.format(getManager().getString(R.string.multi_wait_num_format), waitList.size()));
            } else {
                if (arrangementState != null && arrangementState.isEnabled()) {
                    waitNumText.setText(SafeStringFormatter.format(getManager().getString(R.string.multi_wait_num_format), waitList.size()));
                } else {
                    waitNumText.setText(R.string.multi_apply);
                }
            }

            // The title gets " (3)" appended for three waiting users and no suffix when the list
            // is empty.
            titleNumText.setText(getManager().getString(R.string.multi_wait_title) + (waitList.size() == 0 ? "" : " (" + waitList.size() + ")"));
        }
    }

    private void addFooterView() {
        try {
            View bottom_empty = LayoutInflater.from(getManager().getContext()).inflate(R.layout.layout_bottom_white, waitRecycler, false);
            if (waitAdapter != null) {
                waitAdapter.setFooterView(bottom_empty);
            }
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    /**
     * Hides the container first, then shows it only outside PK, while the R flag is off and while
     * the views are visible. A set listener takes the visibility instead of waitContainer.
     */
    private void showOrHideWaitContainer() {
        if (waitContainer == null || !isMultiLive()) {
            return;
        }

        waitContainer.setVisibility(View.GONE);
        Logger.d(TAG, "showOrHideWaitContainer isPking " + isPking() + " isShowingGiftPop " + isLiveFlagR());
        if (isPking() || isLiveFlagR() || !isViewVisible()) {
            if (waitListListener != null) {
                waitListListener.setContainerVisibility(View.GONE);
            } else {
                waitContainer.setVisibility(View.GONE);

            }
        } else {
            if (waitListListener != null) {
                waitListListener.setContainerVisibility(View.VISIBLE);
            } else {
                waitContainer.setVisibility(View.VISIBLE);

            }
        }


    }

    /**
     * Closes the wait dialog before showing the preview, so the two never show together.
     */
    private void showPreviewPop() {
        if (previewPopup == null) {
            initPreviewPop();
        }
        dismissWaitListPop();
        previewPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 主播端显示自动连麦开关的气泡提示，最多显示两次
     */
    private void showSwitchAutoOpenHint() {
        // Shown only to the host, once per holder, fewer than two times in total across sessions,
        // and never in Ludo mode.
        if (!isSelfLive || switchHintShown) {
            return;
        }

        int hintTimes = UserPreferences.getMultiSwitchAutoHintTimes();
        if (hintTimes >= 2) {
            return;
        }

        if (GameMode.LudoMode.INSTANCE == roomMode) {
            return;
        }

        // Posted so the bubble is placed after settingView has been laid out. The count is written
        // only when the bubble is actually posted: a stored 1 becomes 2, which blocks later calls.
        settingView.post(new Runnable() {
            @Override
            public void run() {
                BubbleHintFactory.showBubble(settingView, R.string.multi_switch_auto_open_hint, BubbleStyle.ArrowDirection.Up,
                        getManager().getColor(R.color.colorPrimaryDark),
                        getManager().getColor(R.color.white));
                switchHintShown = true;
                Logger.d(TAG, "showSwitchAutoOpenHint times " + hintTimes);
                UserPreferences.setMultiSwitchAutoHintTimes(hintTimes + 1);
            }
        });
    }

    /**
     * The host gets the invite label, a manager the control label, and other viewers either
     * give-up or apply depending on isRequesting.
     */
    private void updateBottomBtnText() {
        Logger.d(TAG, "updateBottomBtnText canControlOtherLikeAnthor = " + canShowFeature());
        if (bottomButton != null) {
            if (isSelfLive) {
                //自己直播
                bottomButton.setText(R.string.invite_friends);
            } else if (canShowFeature()) {
                bottomButton.setText(R.string.multi_wait_btn_control);
            } else {
                bottomButton.setText(isRequesting ? R.string.multi_give_up : R.string.multi_apply);
            }
        }
    }


    /**
     * For the host, the button shows only while nobody waits. A seated viewer loses it, and any
     * other viewer keeps it.
     */
    private void updateBottomBtnVisibility() {
        if (bottomButton != null) {
            if (isSelfLive) {
                //自己直播
                bottomButton.setVisibility(!CollectionUtils2.isNotEmpty(waitList) ? View.VISIBLE : View.GONE);
            } else if (blockChecker.isInMultiList(UserPreferences.getUserId())) {
                bottomButton.setVisibility(View.GONE);
            } else {
                bottomButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removes the own entry first so removeWaitUser can return its applyId, or the pending reply's
     * id, or 0. That id goes out with message 7052.
     */
    private void cancelSelfRequest() {
        long fromAreaId = removeWaitUser(UserPreferences.getUserId());
        getManager().sendMessage(getManager().obtainMessage(7052, fromAreaId));

    }

    /**
     * Viewers only. Seated users are dropped from the list, then isRequesting is set true when the
     * viewer waits and false when they neither wait nor sit. A seated viewer's flag stays as it
     * is.
     */
    private void refreshSelfWaitState() {
        try {
            if (!isSelfLive) {
                if (CollectionUtils2.isNotEmpty(waitList)) {
                    Iterator<MultiWaitUser> iterator = waitList.iterator();
                    while (iterator.hasNext()) {
                        MultiWaitUser next = iterator.next();
                        if (blockChecker.isInMultiList(next.getUserInfo().getUId())) {
                            iterator.remove();
                        }
                    }
                    if (waitAdapter != null) {
                        waitAdapter.notifyDataSetChanged();
                    }
                    refreshWaitList();
                }
                if (isUidInWaitList(UserPreferences.getUserId()) && !blockChecker.isInMultiList(UserPreferences.getUserId())) {
                    if (!isRequesting) {
                        setRequesting(true);
                    }
                }
                if ((!isUidInWaitList(UserPreferences.getUserId()) && !blockChecker.isInMultiList(UserPreferences.getUserId())) && isRequesting) {
                    setRequesting(false);
                }
            }
        } catch (Exception e) {
            CrashReporter.instance.recordException2(e);
        }
    }

    /**
     * 处理连麦相关的系统消息
     */
    public void handleMultiLiveMsg(ChatMessage msg) {
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) msg.getBody();
        // Types 1, 2 and 4 ask for the list again with message 2050 and close the dialog. Types 3,
        // 7 and 9 remove the user, 6 adds an applicant, 8 removes with a notice, and 11 only
        // updates the button. Any other type is ignored.
        switch (multiliveMsg.getType()) {
            case 1:
            case 2:
            case 4:
                getManager().sendEmptyMessage(2050);
                Logger.d(TAG, "handleMultiLiveMsg invite request LIVE_MULTI_WAIT_LIST " + getDebugInfo());
                dismissWaitListPop();
                break;
            case 3:
            case 7:
            case 9:
                Logger.d(TAG, "handleMultiLiveMsg type " + multiliveMsg.getType() + " 用户移除排麦列表 " + describeUser(multiliveMsg.getUserInfo()));
                removeWaitUser(multiliveMsg.getUserInfo().getUId());
                break;
            case 6:
                Logger.d(TAG, "handleMultiLiveMsg type " + multiliveMsg.getType() + " 用户申请连麦 " + describeUser(multiliveMsg.getUserInfo()));

                // The content is JSON. gameFlag is optional and defaults to false.
                // applyMultiLiveHisId is read with getAsLong and becomes the entry's applyId.
                JsonObject jsonObject = new JsonParser().parse(multiliveMsg.getContent()).getAsJsonObject();
                boolean gameFlag = false;
                if (jsonObject.has("gameFlag")) {
                    gameFlag = jsonObject.get("gameFlag").getAsBoolean();
                }
                addWaitUser(jsonObject.get("applyMultiLiveHisId").getAsLong(), multiliveMsg.getUserInfo());
                if (isSelfLive) {
                    // Only the host tries the auto-link, and gameFlag is passed on as byInvite.
                    tryAutoLink(multiliveMsg.getUserInfo(), gameFlag);
                }
                break;
            case 8:
                //主播删除了排麦
                Logger.d(TAG, "handleMultiLiveMsg type 主播删除排麦 " + multiliveMsg.getType() + describeUser(multiliveMsg.getUserInfo()) + " ,外层userinfo " + describeUser(msg.getSenderInfo()));
                // The toast names the sender and appears only when the removed user is this viewer
                // and a sender is known. Removal from the list happens in every case.
                if (multiliveMsg.getUserInfo().getUId() == UserPreferences.getUserId() && msg.getSenderInfo() != null) {
                    getManager().showToastSys(SafeStringFormatter.format(getManager()
                            .getString(R.string.multi_request_cancel_by_author_new), msg.getSenderInfo().getUserName()));
                    setRequesting(false);
                }
                removeWaitUser(multiliveMsg.getUserInfo().getUId());
                break;
            case 11:
                updateBottomBtnVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * 检测用户是否在排麦列表
     */
    public boolean isUidInWaitList(long uid) {
        boolean uidExist = false;
        if (CollectionUtils2.isNotEmpty(waitList)) {
            for (MultiWaitUser waitUser : waitList) {
                if (waitUser.getUserInfo() != null && waitUser.getUserInfo().getUId() == uid) {
                    uidExist = true;
                }
            }
        }
        return uidExist;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissWaitListPop();
    }

    public boolean hasWaitUsers() {
        return CollectionUtils2.isNotEmpty(waitList);
    }

    public void onInviteResponse(InviteResponse response) {
        // Only a successful reply removes the invited user.
        if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            removeWaitUser(response.getInvitedUid());
            Logger.d(TAG, "onInviteResponse deleteWaitUser getInvitedUid = " + response.getInvitedUid());
        }
    }

    /**
     * The room's reply to a co-host invite (LiveRoomBase.handleConferenceResult, on success): the
     * invited user (the reply's data: the user or the uid) leaves the wait list.
     */
    public void onInviteResponse(ConferenceResult result) {
        if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
            return;
        }
        Object data = result.getData();
        // A UserInfo with uid 42 gives 42, and a Long 42 gives 42. Any other data gives 0, and
        // nothing is removed.
        long uid = data instanceof Constant.UserInfo ? ((Constant.UserInfo) data).getUId()
                : data instanceof Number ? ((Number) data).longValue() : 0L;
        if (uid > 0L) {
            removeWaitUser(uid);
        }
    }

    public void onKickedByHost() {
        // The withdrawal (7052) is sent only when the viewer is still in the wait list.
        boolean hasInWaitList = isUidInWaitList(UserPreferences.getUserId());
        Logger.d(TAG, "onKickedByHost hasInWaitList = " + hasInWaitList + " ,isRequesting = " + isRequesting);
        if (hasInWaitList) {
            cancelSelfRequest();
        }

    }

    @Override
    public void onReset() {
        super.onReset();
        // Drops the dialog so the next showWaitListPop builds a fresh one. An application pending
        // in multi-live is withdrawn before the list is cleared, because cancelSelfRequest reads
        // the applyId from the list.
        dismissWaitListPop();
        waitListPop = null;
        if (isRequesting && isMultiLive()) {
            cancelSelfRequest();
        }
        try {
            if (waitList != null) {
                waitList.clear();
                if (waitAdapter != null) {
                    waitAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshWaitList();
        setRequesting(false);
        loginPromptShown = false;
    }

    public void onMultiIconClick() {
        // needsReload is the same guard onClick uses, so taps are ignored while it is false.
        if (!needsReload) {
            return;
        }

        boolean isSelfInList = getLiveBaseDC().getGiftHolder().isInMultiList(UserPreferences.getUserId());
        // Anyone already involved (applying, hosting, seated or managing) gets the list. Other
        // viewers must be logged in and then apply without a confirmation, since showDialog
        // matters only while requesting.
        if (isRequesting || isSelfLive || isSelfInList || canShowFeature()) {
            //在连麦申请列表中  显示连麦列表
            showWaitListPop();
            Logger.d(TAG, "onMultiIconClick isRequesting = " + isRequesting + " ,inList = " + isSelfInList);
        } else {
            if (LoginChecker.isNotLoggedIn(getManager().getContext())) {
                return;
            }
            onBottomBtnClick(false);
        }

    }

    @Override
    public boolean onBlankClick(float x, float y) {
        if (waitContainer == null || !isMultiLive()) {
            return false;
        }
        if (LiveBaseUtil.isTouchInView(waitContainer, x, y, getManager())) {
            onMultiIconClick();
            Logger.d(TAG, "onBlankClick onMultiIconClick " + getDebugInfo());
            return true;
        }

        return false;
    }


    public void onMultiLinkCancelResponse(ResultResponse.Result response) {
        // Only a successful cancel clears the request state and the stored link reply.
        if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            setRequesting(false);
            pendingLinkResponse = null;
            Logger.d(TAG, "onMultiLinkCancelResponse SC_SUCCESS getAuthorInfo = " + getDebugInfo());
        }
    }


    public void onMultiLinkResponse(MultiLinkResponse response) {

        // Stored before the code check, so a failed reply is also kept for removeWaitUser's
        // fallback.
        pendingLinkResponse = response;
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            Logger.d(TAG, "onMultiLinkResponse SC_SUCCESS getAuthorInfo = " + getDebugInfo());
            setRequesting(true);
        }
    }

    public void onMultiListResponse(MultiListResponse response) {
        try {
            Logger.d(TAG, "onMultiListResponse response = " + response);
            // Viewers only, and only when the seat list is not empty. A seated viewer loses the
            // button; otherwise the request state follows whether the viewer still waits.
            if (!isSelfLive && response != null && CollectionUtils2.isNotEmpty(response.getMultiUsers())) {
                boolean isInList = false;
                for (MultiliveUserOuterClass.MultiliveUser user : response.getMultiUsers()) {
                    if (user.getUid() == UserPreferences.getUserId()) {
                        isInList = true;
                    }
                }
                Logger.d(TAG, "onMultiListResponse isInList = " + isInList);

                if (bottomButton != null) {
                    if (isInList) {
                        bottomButton.setVisibility(View.GONE);
                    } else {
                        bottomButton.setVisibility(View.VISIBLE);
                        // Not on the mic: the request state follows whether the user is still waiting.
                        setRequesting(isUidInWaitList(UserPreferences.getUserId()));
                    }
                }

                updateBottomBtnVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "onMultiListResponse error " + e.getMessage());
        }
    }


    /**
     * 更新删除对应的waitList列表
     */
    public void onMultiWaitListResponse(MultiWaitListResponse conferenceArrangementModels) {
        Logger.d(TAG, "onMultiWaitListResponse conferenceArrangementModels " + conferenceArrangementModels + " ,isRequesting = " + isRequesting);
        // Only a success in multi-live replaces the list contents in place. A failure or an empty
        // reply leaves it untouched or empties it, respectively.
        if (conferenceArrangementModels != null && conferenceArrangementModels.getCode() == ResultResponse.Code.SC_SUCCESS && isMultiLive()) {

            if (waitList != null) {
                waitList.clear();
            }
            if (CollectionUtils2.isNotEmpty(conferenceArrangementModels.getWaitUsers())) {
                if (waitList == null) {
                    waitList = new ArrayList<MultiWaitUser>();
                }
                if (CollectionUtils2.isNotEmpty(conferenceArrangementModels.getWaitUsers())) {
                    waitList.addAll(conferenceArrangementModels.getWaitUsers());
                }
            }

            if (waitAdapter != null) {
                waitAdapter.notifyDataSetChanged();
            }
            if (!isSelfLive) {
                // Viewers recompute isRequesting from the new list before the redraw, so the
                // button label matches it.
                setRequesting(isUidInWaitList(UserPreferences.getUserId()));
            }
            refreshWaitList();
            updateBottomBtnVisibility();
        }
        Logger.d(TAG, "onMultiWaitListResponse isRequesting = " + isRequesting);
    }

    @Override
    public void setRoomInfo(RoomInfoModel roomInfo) {
        // roomInfo must be stored before initWaitViews, which checks it.
        super.setRoomInfo(roomInfo);
        initWaitViews();
        refreshWaitNum();
        onCurrentUserInfoUpdate();
    }


    public void onUserJoin(int currentUserId, @Nullable View tagView) {
        Logger.d(TAG, "onUserJoin uid " + currentUserId);
        // A viewer who takes a seat hides their button and forgets the stored link reply. Any
        // joining user leaves the wait list.
        if (!isSelfLive && (UserPreferences.getUserId() == currentUserId && blockChecker.isInMultiList(currentUserId))) {
            bottomButton.setVisibility(View.GONE);
            pendingLinkResponse = null;
        }
        removeWaitUser(currentUserId);
    }


    public void onUserLeave(int currentUserId) {
        Logger.d(TAG, "onUserLeave uid " + currentUserId);
        // When the viewer leaves a seat, the button returns and the request state resets.
        if (!isSelfLive && UserPreferences.getUserId() == currentUserId) {
            bottomButton.setVisibility(View.VISIBLE);
            setRequesting(false);
        }
    }


    /** The host closed this user's mic (manager message 7052): the user has left the seat. */
    public void onMicClosed(Long uid) {
        if (uid != null) {
            // Narrowed to int because onUserLeave compares an int id.
            onUserLeave(uid.intValue());
        }
    }

    /** The server's reply to the mic close: a failure shows its message. */
    public void onResult(ResultResponse.Result result) {
        // Success, or a failure without a message, shows nothing.
        if (result != null && result.getCode() != ResultResponse.Code.SC_SUCCESS && !TextUtils.isEmpty(result.getMsg())) {
            getManager().showToastShort(result.getMsg());
        }
    }


    public void sendApplyRequest() {
        // The preview closes before the request (7047) is sent.
        dismissPreviewPop();
        getManager().sendEmptyMessage(7047);
    }

    public void updateContainerLayout() {
        if (waitContainer == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) waitContainer.getLayoutParams();
        waitLayoutAdjuster.applyLayoutParams(layoutParams);
        waitContainer.setLayoutParams(layoutParams);
        // Without a listener the container is shown here; callers that care run
        // showOrHideWaitContainer afterwards.
        if (waitListListener == null) {
            waitContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setBlockChecker(LiveMultiHolder blockChecker) {
        this.blockChecker = blockChecker;
    }

    public void setWaitListListener(WaitListListener waitListListener) {
        this.waitListListener = waitListListener;
    }

    /** The server took this user's request for a seat (7047): the user now waits in the list. */
    public void onMultiRequestSuccess(MultiRequestResult result) {
        setRequesting(true);
    }

    public void setRequesting(boolean requesting) {

        // The label is updated every time, so the flag and the button text stay in step.
        isRequesting = requesting;
        updateBottomBtnText();
    }

    public void refreshWaitNum() {
        // Does nothing until initWaitViews has built the container.
        if (waitContainer == null) return;
        showOrHideWaitContainer();
        if (isMultiLive()) {
            waitNumText.setText(SafeStringFormatter.format(getManager().getString(R.string.multi_wait_num_format), waitList.size()));
        }

    }

    public void resetBottomButton() {
        // Unlike onUserLeave, this works when bottomButton is null.
        if (bottomButton != null) {
            bottomButton.setVisibility(View.VISIBLE);
        }
        setRequesting(false);
    }

    /**
     * 打开等待列表
     */
    public void showWaitListPop() {
        // Does nothing until isFirstLoad is true.
        if (!isFirstLoad()) {
            return;
        }

        if (waitListPop == null) {
            initWaitPop();
            Logger.d(TAG, "showWaitListPop");
        }

        refreshSelfWaitState();
        updateBottomBtnVisibility();
        // An empty list shows the error view, asks for the list again with 2050 and shows loading,
        // but only once roomInfo is set. The dialog opens either way.
        if (CollectionUtils2.isEmpty(waitList)) {
            errorView.setVisibility(View.VISIBLE);
            if (roomInfo != null) {
                getManager().sendEmptyMessage(2050);
                getManager().showloading();
            }

        }
        if (waitListContentView != null) {
            waitListContentView.setVisibility(View.VISIBLE);
        }

        waitListPop.show();
        showSwitchAutoOpenHint();
    }

    /**
     * The dialog is dismissed only while the activity is not finishing. The content view and hint
     * are hidden regardless.
     */
    public void dismissWaitListPop() {
        Logger.d(TAG, "dismiss waitListPop " + waitListPop + " isShowing = " +
                (waitListPop != null ? waitListPop.isShowing() : "false ")
                + " isFinishing = " + getManager().getContext().isFinishing());
        if ((waitListPop != null && (!getManager().getContext().isFinishing()))) {
            waitListPop.dismiss();
        }
        if (waitListContentView != null) {
            waitListContentView.setVisibility(View.GONE);
            Logger.d(TAG, "dismiss waitListPop set content view gone");
        }
        //隐藏之前的视图
        if (bottomHintText != null) {
            bottomHintText.setVisibility(View.GONE);
        }
    }

    public void dismissPreviewPop() {
        if (previewPopup != null && previewPopup.isShowing() && (!getManager().getContext().isFinishing())) {
            previewPopup.dismiss();
        }
    }

    @Override
    public void setViewsVisible(boolean visible) {
        super.setViewsVisible(visible);
        // With a listener set, it owns the container's visibility, so this leaves it alone.
        if (waitContainer == null || waitListListener != null) {
            return;
        }
        waitContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews(@NonNull View view) {
        super.initViews(view);
        // Registers as a touch handler, which is how onBlankClick receives taps on the room.
        LiveFrameLayout flLiveRoot = view.findViewById(R.id.flLiveRoot);
        flLiveRoot.addTouchHandler(this);
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        super.onConfigChanged(newConfig);
        updateContainerLayout();
        showOrHideWaitContainer();
    }

    @Override
    public void onStatusUpdate() {

    }


    public void onUserCountChanged(int number) {

    }

    @Override
    public void onCurrentUserInfoUpdate() {
        super.onCurrentUserInfoUpdate();
        Logger.d(TAG, "onCurrentUserInfoUpdate isRoomControl = " + canShowFeature());
        if (waitAdapter != null) {
            // Manage mode is reset only when canShowFeature changed, then the label and views are
            // redrawn.
            if (waitAdapter.isManageMode() != canShowFeature()) {
                waitAdapter.setManageMode(canShowFeature());
            }
        }
        updateBottomBtnText();
        refreshWaitList();
    }

    @Override
    public void onUiStateChange(LiveEvent event) {
        super.onUiStateChange(event);
        try {
            Logger.d("LiveRoomGame", "change room type int LiveMulti " + event);
            if (settingView != null) {
                // Ludo mode hides the settings icon and forces the auto-accept preferences on with
                // defaultAutoOpen.
                if (GameMode.LudoMode.INSTANCE != roomMode) {
                    settingView.setVisibility(View.VISIBLE);
                } else {
                    settingView.setVisibility(View.GONE);
                }
            }
            //游戏界面自动接受连麦
            if (GameMode.LudoMode.INSTANCE == roomMode) {
                UserPreferences.setMultiAutoNormal(defaultAutoOpen, true);
                UserPreferences.setMultiAutoInvite(defaultAutoOpen, false);
            }
            refreshWaitList();
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        showOrHideWaitContainer();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick isShowing = "+needsReload);
        // Clicks are ignored while needsReload is false.
        if (!needsReload) {
            return;
        }

        switch (v.getId()) {


            case R.id.rlPreview:
                dismissPreviewPop();
                break;
            case R.id.tvApply:
                sendApplyRequest();
                break;
            case R.id.llWaitContiner:
                onMultiIconClick();
                break;
            case R.id.tvMultiBottom:
                // The bottom button requires login; onBottomBtnClick(true) may ask before giving
                // up a request.
                if (LoginChecker.interceptIfNotLoggedIn(getManager().getContext())) {
                    return;
                }
                onBottomBtnClick(true);
                break;

            case R.id.ivSetting:
                Bundle args = new Bundle();
                // The config screen receives whether this is a voice room.
                args.putBoolean("isVoice", isVoiceRoom());
                Navigator.startActivity(getManager().getContext(), LiveMultiConfigAcitivity.class, args);
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent arrangementStateSetting) {
        // Kept so later refreshWaitList calls use it too.
        this.arrangementState = arrangementStateSetting;
        refreshWaitList();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Stored before initWaitViews, which returns early without it.
        inflatedRoot = inflated;
        initWaitViews();
    }

    public void addWaitUser(long fromAreaId, Constant.UserInfo userInfo) {
        Logger.d(TAG, "addWaitUser id = " + fromAreaId + " ,userInfo = " + userInfo);
        // Deduplicates by uid. With [A] waiting, a second message for A changes nothing, while B
        // is appended to the end.
        if (CollectionUtils2.isEmpty(waitList)) {
            waitList.add(new MultiWaitUser(fromAreaId, userInfo));
        } else if (!isUidInWaitList(userInfo.getUId())) {
            waitList.add(new MultiWaitUser(fromAreaId, userInfo));
        }
        waitAdapter.notifyDataSetChanged();
        refreshWaitList();
    }

    @Override
    public void onHouseRoomChange() {
        super.onHouseRoomChange();
        Logger.d(TAG, "onLiveHouseRoomChange multi wait list holder");
        dismissWaitListPop();
        // onReset dismisses the dialog as well, so the first dismiss only hides it sooner.
        onReset();
    }

    public void onBottomBtnClick(boolean showDialog) {

        if (bottomHintText != null) {
            bottomHintText.setVisibility(View.GONE);
        }
        Logger.d(TAG, "bottomBtnClick isRequesting = " + isRequesting + "  ,getAuthorInfo = " + getDebugInfo());
        // The host shares the room. Viewers go through a one-time login guide, then give up,
        // invite themselves (managers) or apply.
        if (isSelfLive) {
            //自己的直播分享出去
            dismissWaitListPop();
            EventBusUtils.post(new ShareEvent());
        } else {

            // The first call that shows the guide returns. The flag is set on either path, so the
            // guide is not shown a second time.
            if (!loginPromptShown && LoginChecker.showLoginGuide(getManager(), null)) {
                loginPromptShown = true;
                return;
            }
            loginPromptShown = true;

            if (isRequesting) {
                // While requesting without showDialog, nothing happens. The confirm button
                // withdraws the request, and both buttons close the list.
                if (showDialog) {
                    getManager().showAlert(R.string.multi_give_up, R.string.multi_request_cancel_hint, R.string.multi_give_up, R.string.wait_a_second,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelSelfRequest();
                                    dismissWaitListPop();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    dismissWaitListPop();
                                }
                            });
                }
            } else if (canShowFeature()) {
                // A manager is refused at 9 or more occupied seats; otherwise they invite
                // themselves with message 7001 and code 2.
                if (getLiveBaseDC().getGiftHolder().getCurrentMultiCount() >= 9) {
                    getManager().showToastShort(R.string.conference_exceeded);
                    Logger.d(TAG, "bottomBtnClick request 场控直接邀请自己上麦 人数达到上限 getAuthorInfo = " + getDebugInfo());
                } else {
                    getManager().sendMessage(getManager().obtainMessage(7001,
                            new ConferenceInviteRequest(Constant.UserInfo.newBuilder().setUId(UserPreferences.getUserId()).build(),
                                    2, false)));
                    Logger.d(TAG, "bottomBtnClick request 场控直接邀请自己上麦 getAuthorInfo = " + getDebugInfo());
                }
            } else {
                AnalyticsTracker.trackEventWithKey1("chatroom_user_queue_click", UserPreferences.getCountryCode());
                getManager().sendEmptyMessage(7047);
                dismissWaitListPop();
                Logger.d(TAG, "bottomBtnClick request conference getAuthorInfo = " + getDebugInfo());

            }
        }
    }

    /**
     * Returns true only when an invite (7001, code 4) was sent. byInvite skips every preference
     * check.
     */
    public boolean tryAutoLink(Constant.UserInfo userInfo, boolean byInvite) {
        if (userInfo == null) {
            return false;
        }

        if (byInvite) {
            getManager().sendMessage(getManager().obtainMessage(7001, new ConferenceInviteRequest(userInfo, 4, byInvite)));
            Logger.d(TAG, "canAutoLink auto invite user userInfo " + userInfo);
            return true;
        }

        // If normal auto-accept is off, the VIP rule applies: a label containing "vip" in any
        // case, such as "SVIP", is enough.
        if (UserPreferences.isMultiAutoNormal(isVoiceRoom(), isVoiceRoom())) {
            Logger.d(TAG, "canAutoLink 主播打开了自动同意连麦 开始邀请用户 " + userInfo);
            getManager().sendMessage(getManager().obtainMessage(7001,
                    new ConferenceInviteRequest(userInfo, 4, false)));
            return true;
        } else if (UserPreferences.isMultiAutoVip() && CollectionUtils2.isNotEmpty(userInfo.getUserLabelsList())) {
            boolean isVip = false;

            for (String s : userInfo.getUserLabelsList()) {
                if (s.toLowerCase().contains("vip")) {
                    isVip = true;
                    break;
                }
            }
            if (isVip) {
                Logger.d(TAG, "canAutoLink 主播打开了自动同意vip连麦 开始邀请用户 " + userInfo);
                getManager().sendMessage(getManager().obtainMessage(7001,
                        new ConferenceInviteRequest(userInfo, 4, false)));
                return true;
            }
        }
        return false;

    }

    /**
     * 排麦列表中没有该申请id时返回true
     */
    public boolean isWaitIdNotInList(long applyId) {
        if (CollectionUtils2.isNotEmpty(waitList)) {
            for (MultiWaitUser waitUser : waitList) {
                if (waitUser.getApplyId() == applyId) {
                    return false;
                }
            }
        }
        return true;
    }

    public void onRoomEvent(NetworkStateEvent event) {

    }

    /**
     * Removes only the first entry with this uid and returns its applyId. When nothing matches, it
     * returns the stored link reply's applyId without a redraw; otherwise it redraws and returns
     * 0.
     */
    public long removeWaitUser(long targetsUid) {
        if (CollectionUtils2.isNotEmpty(waitList)) {
            Iterator<MultiWaitUser> iterator = waitList.iterator();
            while (iterator.hasNext()) {
                MultiWaitUser next = iterator.next();
                if (next.getUserInfo().getUId() == targetsUid) {
                    iterator.remove();
                    waitAdapter.notifyDataSetChanged();
                    refreshWaitList();
                    return next.getApplyId();
                }
            }
        }

        if (pendingLinkResponse != null) {
            return pendingLinkResponse.getApplyId();
        }
        refreshWaitList();
        return 0;
    }

    @Override
    public boolean shouldInterceptTouch() {
        // Always asks to receive touches, yet onTouchEvent and onDown return false, so taps reach
        // this holder only through onBlankClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent ev) {
        return false;
    }


    @Override
    public void onTouchUp(@NonNull MotionEvent ev) {

    }

    @Override
    public void onPkStart(PkStatus pkStatus) {
        super.onPkStart(pkStatus);
        showOrHideWaitContainer();
    }

    @Override
    public void onPkSessionSet(PkStatus pkStatus) {
        super.onPkSessionSet(pkStatus);
        showOrHideWaitContainer();
    }

    public void onVideoSelected() {

    }

    public void onVoiceSelected() {
    }

    public void onBeautySelected() {

    }

    /**
     * Lets a host view own the container's visibility and receive every list change.
     */
    public interface WaitListListener {
        void setContainerVisibility(int visibility);

        void onWaitListChanged(List<MultiWaitUser> waitList);
    }

    // The room and the bottom bar call these under other names.
    public void removeUser(int uid) {
        onUserLeave(uid);
    }

    public void onMultiUserJoin(int uid, View userView) {
        onUserJoin(uid, userView);
    }

    public void setMultiHolder(LiveMultiHolder multiHolder) {
        setBlockChecker(multiHolder);
    }

    /** The seat models are the multi-seat holder's. */
    @Override
    public List<LiveMultiModel> getMultiModels() {
        // Without a blockChecker this returns a new empty list.
        return blockChecker != null ? blockChecker.getMultiModels() : new ArrayList<LiveMultiModel>();
    }

    /** The bottom bar that shows this wait list. */
    public void setParentHolder(LiveBottomHolder parentHolder) {
        this.parentHolder = parentHolder;
    }

    private LiveBottomHolder parentHolder;
}
