/*
 * Forms a tree of live-room holders: a parent keeps the room's shared state and passes it, and
 * each room event, down to the child holders registered through addChild. Setters such as
 * setLiveSession, setRoomInfo, setLiveType or setSelfLive store a value and then call the same
 * setter on every child, and the event hooks do the same, so an override must call super to keep
 * its children in step. Queries like getAuthorUid or isMultiLive read roomInfo first, then fall
 * back to liveListModel, userInfo or liveSession. Requests to the room go out as Handler messages
 * through the LiveManager, and a few panel flags are static, so every holder shares them.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.os.Message;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.LiveModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.ManagerResult;
import com.ixdevex.uplive.live.model.FollowRequest;
import com.ixdevex.uplive.live.model.PkStatus;
import com.ixdevex.uplive.live.model.RoomConfig;
import com.ixdevex.uplive.live.model.RoomInfoResponse;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.RoomStateModel;
import com.ixdevex.uplive.live.widget.LiveAnimationView;
import com.ixdevex.uplive.live.utils.LiveTimerManager;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.event.GameRoomChange;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.proto.ResultResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import com.ixdevex.uplive.live.manager.info.RoomInfoManager;
import unnamed.BaseHolder;
import unnamed.ChatController;
import unnamed.ChatMessage;
import unnamed.ChatMessageEvent;
import unnamed.CollectionUtils2;
import unnamed.EmptyChecks;
import unnamed.EventBusUtils;
import unnamed.FileCache;
import unnamed.GameMode;
import unnamed.PanelGift;
import unnamed.LiveEvent;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import androidx.annotation.NonNull;
import unnamed.PlayerController;
import unnamed.PopupTaskBase;
import unnamed.PopupTaskListener;
import unnamed.RequestConfig;
import unnamed.UserSession;
import unnamed.WebpVoiceAnimation;

/**
 * 直播基类
 */

public abstract class BaseLiveHolder extends BaseHolder {
    /**
     * List-page entry for the room; isMultiLive, isVoiceRoom, isPking and getAuthorUid fall back
     * to it while roomInfo is null, and getLiveCode prefers its code for viewers.
     */
    public LiveListModel liveListModel;
    /**
     * Popups registered through addPopupWindow; the list is created on first add, and
     * dismissPopups and isPopShow walk it. Duplicates are kept, and nothing here removes an entry.
     */
    public List<PopupWindow> popupWindows;
    /**
     * Views whose visibility follows viewsVisible through updateViewVisibility; getAttachedViews
     * creates the list lazily.
     */
    public List<View> attachedViews;
    //每个子Holder需要更新主播信息的接口
    public List<BaseLiveHolder> childHolders;
    /**
     * Room session; addChild and setLiveSession copy it to children. getLiveCode reads it as its
     * last fallback, so a viewer needs it set there.
     */
    public LiveModel liveSession;
    /**
     * Room user info held as a ChatController; setUserInfo2 writes it together with
     * chatController. Its uid is getAuthorUid's last fallback and the target of sendSubscribe,
     * openChat and buildStreamKey.
     */
    public ChatController userInfo;
    public RoomInfoModel roomInfo;
    public View rootView;
    /**
     * True when the current user hosts this room; getAuthorUid, getUserRoomHisId, getLiveCode,
     * openChat and sendSubscribe branch on it. setSelfLive and setAnchorFlag set it together with
     * isAuthor.
     */
    public boolean isSelfLive;
    /**
     * Holder-side live type, separate from roomInfo.getLiveType(); only the value 2 makes
     * isGuestLive true, which gates isLiveStarted and isLiveConnected and hides the game stage.
     */
    public int liveType;
    /**
     * Current PK state, null outside a PK; isPking and canSendRedpack read it before
     * liveListModel.
     */
    public PkStatus pkSession;
    public PlayerController liveCallback;//直播间回调
    private View mp4Container;
    private ViewGroup mp4Group;
    private LiveAnimationView animationView;
    /**
     * updateViewVisibility applies this to attachedViews as VISIBLE or GONE.
     */
    public boolean viewsVisible = true;
    /**
     * Defaults to true; only the two-argument constructor or setNeedsRefresh changes it, and
     * needsRefresh reports it.
     */
    private boolean needsRefresh2 = true;
    /**
     * Exposed as isFirstLoad; the constructors and resetState set it true, and destroy clears it
     * after its own resetState call.
     */
    public boolean needsReload;
    /**
     * setPaused, onPauseFlag and onResumeFlag keep this as the inverse of isForeground.
     */
    public boolean isPaused2 = false;
    /**
     * Only setInterrupted writes it, and onPkStart clears it.
     */
    private boolean isInterrupted2 = false;
    /**
     * onUiStateChange replaces it from each LiveEvent together with gameMode.
     */
    public GameMode roomMode = GameMode.MultiplayerMode.INSTANCE;//当前所处模式
    /**
     * onGameStage and setGameState set it together with gameStatus; only onGameStage forwards it
     * to children.
     */
    public int gameStage = 0;
    /** isSelfLive, userInfo, roomMode, gameStage and !isPaused2 under the names the split holders read; set with them. */
    public boolean isAuthor, isForeground = true;
    /**
     * setUserInfo2 writes this along with userInfo, but setChatController changes only this field,
     * so the two can then differ.
     */
    public ChatController chatController;
    /**
     * Starts from roomMode's initial value; onUiStateChange keeps the two equal from then on.
     */
    public GameMode gameMode = roomMode;
    public int gameStatus;
    /**
     * setLayoutMode and its alias setMode forward this down the tree.
     */
    public int layoutMode = 0;
    public boolean isManager = false;//房间管理员身份
    /**
     * Local subscription flag; setSubscribed also pushes it to the live controller, while
     * setSubscribedChildren pushes it to the child holders instead.
     */
    public boolean isSubscribed2 = false;

    /**
     * isMiniMode is called while the object is still being built, so an override runs before the
     * subclass's own field initializers and must not depend on them. A true answer registers on
     * the event bus here, and onDetach unregisters.
     */
    public BaseLiveHolder(LiveManager manager) {
        super(manager);
        if (isMiniMode()) {
            EventBusUtils.registerIfAbsent(this);
        }
        this.needsReload = true;
    }

    /**
     * Unlike the one-argument constructor, this one never registers on the event bus, even in mini
     * mode; it also sets the flag that needsRefresh reports.
     */
    public BaseLiveHolder(LiveManager manager, boolean needsRefresh) {
        super(manager);
        this.needsReload = true;
        setNeedsRefresh(needsRefresh);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Hides only when the input method is active and the activity has both a focused view and
        // a window; the focused view's token names the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) getManager().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // imm.isActive 软键盘开启
        if (imm.isActive() && getManager().getContext().getCurrentFocus() != null) {
            if (getManager().getContext().getWindow() != null) {
                imm.hideSoftInputFromWindow(getManager().getContext().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Null without a session; otherwise the session's own profile, which differs from the author
     * profile getProfile returns.
     */
    public ProfileModel getSessionProfile() {
        return liveSession != null ? liveSession.getSessionProfile() : null;
    }

    /**
     * Looks the member up through the session's live controller; null if the session or its
     * controller is missing.
     */
    public PanelGift getMemberInfo(long uid) {
        return liveSession != null && liveSession.getLiveController() != null
                ? liveSession.getLiveController().getMemberInfo(uid)
                : null;
    }

    /**
     * 更新个人资料
     */
    public void updateProfile(ProfileModel model) {
        // The base stores no profile and only forwards. The try surrounds the whole loop, so a
        // child that throws is logged and the children after it are skipped.
        try {
            if (CollectionUtils2.isNotEmpty(childHolders)) {
                for (BaseLiveHolder holder : childHolders) {
                    holder.updateProfile(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(e.getMessage());
        }
    }

    /**
     * False without a session; otherwise the session decides.
     */
    public boolean isUserInRoom(long uid) {
        return liveSession != null ? liveSession.containsUser(uid) : false;
    }


    /**
     * 用于监听消息
     *
     * @param message
     */
    public void onPayload(ChatMessage message) {

    }

    /**
     * Empty hook for subclasses; unlike most hooks here, it is not passed to the children.
     */
    public void onBack() {
    }

    public void ensureMp4View() {
        // Inflated once and reused: later calls return at once because mp4Container is set, even
        // if the container could not be attached because rootView or the liveBottom frame was
        // missing at that time.
        if (null == mp4Container) {
            mp4Container = LayoutInflater.from(getManager().getContext()).inflate(R.layout.live_mp4_ani, null);
            mp4Group = mp4Container.findViewById(R.id.flMp4Group);
            animationView = mp4Container.findViewById(R.id.animationView);

            if (rootView != null) {
                FrameLayout liveBottom = rootView.findViewById(R.id.liveBottom);
                if (liveBottom != null) {
                    // Fills the liveBottom frame; playMp4 resizes the inner group and the
                    // animation view afterwards.
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mp4Container.setLayoutParams(lp);
                    liveBottom.addView(mp4Container);
                }
            }
        }
    }

    public void playMp4Url(String url) {
        Logger.info("base live holder playNewMp4 url = " + url);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so both the group and the animation fill the
        // container.
        playMp4(url, -1, -1);
    }


    public void playMp4(String url, int width, int height) {
        Logger.info("base live holder playNewMp4 url = " + url);
        if (!TextUtils.isEmpty(url)) {
            // Only a file already present in the FileCache for this url is played; a missing file
            // ends the call quietly, before any view is inflated.
            File file = FileCache.getFile(url, false);
            if (!file.exists()) {
                return;
            }
            ensureMp4View();

            if (null != mp4Group && null != animationView) {
                // Width and height go to the group and the animation view alike, as pixels or the
                // MATCH_PARENT and WRAP_CONTENT constants; playMp4Url passes -1 for both.
                ViewGroup.LayoutParams lpGroup = mp4Group.getLayoutParams();
                lpGroup.width = width;
                lpGroup.height = height;
                mp4Group.setLayoutParams(lpGroup);

                ViewGroup.LayoutParams lpAni = animationView.getLayoutParams();
                lpAni.width = width;
                lpAni.height = height;
                animationView.setLayoutParams(lpAni);

                animationView.play(new WebpVoiceAnimation(getManager().getContext(),
                        file,
                        null, 1, mp4Group)
                        .attachView(animationView).setListener(new PopupTaskListener() {
                            @Override
                            public void onTaskStart(PopupTaskBase popupTask) {

                            }

                            @Override
                            public void onTaskEnd(PopupTaskBase nextTask) {

                            }
                        }));
            }
        }
    }

    public void removeMp4View() {
        // Nothing is cleared while rootView is null; with a root, the fields are dropped even if
        // liveBottom was not found, so the next ensureMp4View inflates a fresh container.
        if (null != rootView && null != mp4Container) {
            FrameLayout liveBottom = rootView.findViewById(R.id.liveBottom);
            if (liveBottom != null) {
                liveBottom.removeView(mp4Container);
            }
            mp4Group = null;
            animationView = null;
            mp4Container = null;
        }
    }

    @Override
    public void initViews(@NonNull View rootView) {
        // Stored so that ensureMp4View, removeMp4View and showOrHide can reach the room layout;
        // this registration pairs with the unregister in onDestroy.
        this.rootView = rootView;
        if (canRegisterEventBus()) {
            EventBusUtils.registerIfAbsent(this);
        }
    }

    public void onNavigate() {

    }

    public void resetState() {
        // Clears room-level state and marks the holder for a fresh load. Each child resets inside
        // its own try, so one failure does not stop the others. liveSession, userInfo and
        // liveListModel are kept.
        roomInfo = null;
        needsReload = true;
        if (EmptyChecks.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    try {
                        holder.resetState();
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                }
            }
        }
        pkSession = null;
        isManager = false;
    }

    public void destroy() {
        // Order matters: the session is released first, resetState then sets needsReload true and
        // setFirstLoad(false) overrides it, children are destroyed next, and this holder's popups
        // are dismissed last. The liveSession field itself is not cleared.
        if (liveSession != null) {
            liveSession.release(getManager());
        }
        resetState();
        setFirstLoad(false);
        if (EmptyChecks.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    holder.destroy();
                }
            }
        }
        dismissPopups();
    }


    //重新查询
    public void requestRoomInfo(long roomId) {
        // Ids of zero or below are ignored. Otherwise message 4080 goes to the manager's handler
        // with a ChatMessageEvent whose flags are both true; showProfilePop sends the same what
        // with its last flag false.
        if (roomId <= 0) {
            return;
        }
        getManager().sendMessage(getManager().obtainMessage(4080, new ChatMessageEvent(roomId, true, true)));
    }

    public void addPopupWindow(PopupWindow popupWindow) {
        // Null windows are dropped; the list is created on first use, and a window added twice is
        // kept twice.
        if (popupWindow == null) {
            return;
        }
        if (popupWindows == null) {
            popupWindows = new ArrayList<>();
        }
        popupWindows.add(popupWindow);
    }

    public void dismissPopups() {
        // Only windows still showing are dismissed, and the list stays intact. An exception aborts
        // the rest of the loop and is logged.
        try {
            if (CollectionUtils2.isNotEmpty(popupWindows)) {
                for (PopupWindow popupWindow : popupWindows) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(e.getMessage());
        }
    }

    public long getUserRoomHisId() {
        // 0 for viewers and whenever roomInfo is missing; only the host's holder reports the room
        // history id.
        if (isSelfLive) {
            return roomInfo != null ? roomInfo.getUserRoomHisId() : 0;
        }
        return 0;
    }

    public boolean isRoomOwnerOrManager() {
        // True when roomInfo reports isAllowTruthAndDare, or when the last successful
        // onManagerResult granted manager rights.
        return (this.roomInfo != null && this.roomInfo.isAllowTruthAndDare()) || this.isManager;
    }

    public boolean isLiveStarted() {

        // Both checks also require isGuestLive, that is liveType 2; any other type yields false
        // whatever the session says.
        if (liveSession != null) {
            return liveSession.isStarted() && this.isGuestLive();
        }
        return false;
    }

    public boolean isLiveConnected() {
        if (liveSession != null) {
            return liveSession.isConnected() && this.isGuestLive();
        }
        return false;
    }

    public void showGameStage() {
        this.onStageChange(View.VISIBLE);
    }

    public void hideGameStage() {
        this.onStageChange(View.GONE);
    }

    // 观众端隐藏游戏阶段视图，其余情况显示
    public void refreshGameStage() {
        // Children refresh first, then this holder. onStageChange is an empty hook here, so only
        // overrides act on the VISIBLE or GONE value.
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.refreshGameStage();
            }
        }
        if (isGuestLive()) {
            hideGameStage();
        } else {
            showGameStage();
        }
    }

    public boolean isLiveHouse() {
        if (null != roomInfo) {
            return roomInfo.isLiveHouse();
        }
        return false;
    }

    /**
     * Returns roomInfo's room owner uid, while getRoomFId below returns its live-house uid; both
     * give 0 without roomInfo.
     */
    public long getLiveHouseRoomId() {
        if (roomInfo != null) {
            return roomInfo.getRoomOwnerUid();
        }
        return 0;
    }

    public long getRoomFId() {
        if (roomInfo != null) {
            return roomInfo.getLiveHouseUid();
        }
        return 0;
    }

    public boolean canSendRedpack() {
        // Blocks red packets only during a running PK whose remaining time is above 0 and at most
        // 30 * 1000. For example, 25000 left shows the hint and returns false, while 31000 or 0
        // left returns true.
        if (isPking() && pkSession != null && pkSession.getPkLeftTime() > 0 && pkSession.getPkLeftTime() <= 30 * 1000) {
            getManager().showToastShort(R.string.redpack_in_pk_hint);
            return false;
        }
        return true;
    }

    public boolean isVideoRoom() {
        if (roomInfo != null) {
            // Uses roomInfo's own live type, where 2 means video; the holder's liveType field,
            // which isGuestLive reads, plays no part.
            return roomInfo.getLiveType() == 2;
        }
        return false;
    }

    public boolean hasFee() {
        if (roomInfo != null) {
            return roomInfo.getFee() > 0;
        }
        return false;
    }

    public boolean isRoomActive() {
        if (roomInfo != null) {
            // Reports roomInfo's locked flag; false without roomInfo.
            return roomInfo.isRoomLocked();
        }
        return false;
    }


    public boolean isMultiLive() {
        if (roomInfo != null) {
            // roomInfo's live type 1 decides when roomInfo is present; before room info arrives,
            // the list entry's multi-live flag answers.
            return roomInfo.getLiveType() == 1;
        }
        return liveListModel != null ? liveListModel.isMultiLive() : false;
    }


    public boolean isVoiceRoom() {
        // Same precedence as isMultiLive: roomInfo, then liveListModel, then false.
        if (roomInfo != null) {
            return roomInfo.isVoiceLive();
        }
        return liveListModel != null ? liveListModel.isVoiceFlag() : false;
    }

    public boolean isLandscape() {
        // Subclasses with landscape content override this; canRotate follows it.
        return false;
    }

    public boolean canRotate() {
        return !isLandscape();
    }

    public void setOrientation(int orientation) {
        // Passed straight to the host activity's setRequestedOrientation, so it takes ActivityInfo
        // screen-orientation constants.
        getManager().getContext().setRequestedOrientation(orientation);
    }

    public void addDialog(Dialog dialog) {
        // The dialog joins the session's dialog list; with no session it is not tracked at all.
        if (liveSession != null) {
            liveSession.getDialogs().add(dialog);
        }
    }

    public void sendMessageWhat(int flag) {
        // Each of these three helpers does nothing quietly when there is no manager; sendEmptyMsg,
        // sendMsg and obtainMessage further down skip that check.
        if (getManager() != null) {
            getManager().sendMessage(getManager().obtainMessage(flag));
        }
    }

    public void sendMessageObj(int flag, Object obj) {
        if (getManager() != null) {
            getManager().sendMessage(getManager().obtainMessage(flag, obj));
        }
    }

    public void sendMessageArgs(int flag, int arg, Object obj) {
        // arg becomes Message.arg1; arg2 is always 0.
        if (getManager() != null) {
            getManager().sendMessage(getManager().obtainMessage(flag, arg, 0, obj));
        }
    }

    public ProfileModel getProfile() {
        // Author's profile from the session, null without one; getAuthorUserName and
        // getAuthorAvatar read the same profile.
        return this.liveSession != null ? liveSession.getAuthorProfile() : null;
    }

    public ChatController getUserInfo() {
        return userInfo;
    }

    //结束直播
    public void onFinish() {

    }

    //开始直播
    public void onEnter() {

    }

    //退出直播间
    public void onExit() {

    }

    //中断直播间
    public void onPauseFlag() {
        // isPaused2 and isForeground move as a pair, and the change spreads to the whole subtree.
        isPaused2 = true;
        isForeground = false;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onPauseFlag();
            }
        }
    }

    public void onResumeFlag() {
        isPaused2 = false;
        isForeground = true;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onResumeFlag();
            }
        }
    }


    /**
     * Pure fan-out; the base holder itself releases nothing here.
     */
    public void onRelease() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onRelease();
            }
        }
    }


    /**
     * This and the activity-lifecycle hooks after it only relay the call to the children; an
     * override must call super to keep the subtree informed.
     */
    public void onResume() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onResume();
            }
        }
    }

    public void onPaused() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onPaused();
            }
        }
    }

    public void onStop() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onStop();
            }
        }
    }

    public void onStart() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onStart();
            }
        }
    }

    public void onRestart() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onRestart();
            }
        }
    }

    public boolean isInterrupted() {
        return isInterrupted2;
    }

    public void setInterrupted(boolean interrupted) {
        isInterrupted2 = interrupted;
    }

    public void onConfigChanged(Configuration newConfig) {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onConfigChanged(newConfig);
            }
        }
    }

    public void addChild(BaseLiveHolder holder) {
        // Before the child joins, it receives this holder's liveSession, userInfo and
        // liveCallback, each only if non-null. roomInfo, liveType, selfLive and layoutMode are not
        // copied, so a child added late gets those only through their setters. contains compares
        // with equals, so a holder is listed once.
        if (holder != null) {
            if (liveSession != null) {
                holder.setLiveSession(liveSession);
            }
            if (userInfo != null) {
                holder.setUserInfo2(userInfo);
            }
            if (liveCallback != null) {
                holder.setLiveCallback(liveCallback);
            }
            if (childHolders == null) {
                childHolders = new ArrayList<>();
            }
            if (!childHolders.contains(holder)) {
                childHolders.add(holder);
            }
        }
    }

    public LiveModel getLiveSession() {
        return liveSession;
    }

    public boolean isNotGuestLive() {
        return !isGuestLive();
    }

    public boolean isGuestLive() {
        // Live type 2 is the only value treated as guest live.
        return 2 == liveType;
    }

    public void setLiveSession(LiveModel liveSession) {
        this.liveSession = liveSession;
        // Children are updated only with a non-null session; setting null clears this holder but
        // leaves the children's old session.
        if (EmptyChecks.isNotEmpty(childHolders) && this.liveSession != null) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    holder.setLiveSession(liveSession);
                }
            }
        }
    }

    public String getDebugInfo() {
        // Joins the author uid, name and live-house values into one string for logging.
        return " getAuthorUid = " + getAuthorUid() + ",getAuthorUserName = " + getAuthorUserName()
                + ",isLiveHouse = " + isLiveHouse() + ",getLiveHouseRoomId = " + getLiveHouseRoomId();
    }

    public void setUserInfo2(ChatController userInfo) {
        // Writes userInfo and chatController together. As in setLiveSession, a null value stays on
        // this holder and is not passed down.
        this.userInfo = chatController = userInfo;
        if (EmptyChecks.isNotEmpty(childHolders) && this.userInfo != null) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    holder.setUserInfo2(userInfo);
                }
            }
        }
    }

    public PlayerController getLiveCallback() {
        return liveCallback;
    }

    public void setLiveCallback(PlayerController liveCallback) {
        // A null callback is stored here but not sent to the children.
        this.liveCallback = liveCallback;
        if (this.liveCallback != null) {
            if (CollectionUtils2.isNotEmpty(childHolders)) {
                for (BaseLiveHolder holder : childHolders) {
                    if (holder != null) {
                        holder.setLiveCallback(liveCallback);
                    }
                }
            }
        }
    }

    public GameMode getRoomMode() {
        return roomMode;
    }

    public boolean isKeyboardVisible() {
        // imm.isActive 软键盘开启
        InputMethodManager imm = (InputMethodManager) getManager().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Same three conditions that hideKeyboard checks before hiding.
        return imm.isActive() && getManager().getContext().getCurrentFocus() != null
                && getManager().getContext().getWindow() != null;
    }

    public void onGameStage(int state) {
        Logger.debug("onGameStateChange", "my game stage" + state);
        // Stores the stage in both gameStage and gameStatus, then walks the live child list
        // directly rather than the children() copy.
        this.gameStage = gameStatus = state;
        List<BaseLiveHolder> holders = this.childHolders;
        if (holders != null) {
            for (BaseLiveHolder holder : holders) {
                if (holder != null) {
                    holder.onGameStage(state);
                }
            }
        }
    }

    public int getGameStage() {
        return gameStage;
    }

    public void onStageChange(int state) {


    }

    /**
     * Reads needsReload, which is true after construction or resetState.
     */
    public boolean isFirstLoad() {
        return needsReload;
    }

    public void setFirstLoad(boolean state) {
        this.needsReload = state;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh2 = needsRefresh;
    }

    public boolean needsRefresh() {
        return this.needsRefresh2;
    }

    /**
     * isRoomFlagI and isRoomFlagE report roomInfo's isObsLive and isLiveHousePlaying flags; both
     * are false without room info.
     */
    public boolean isRoomFlagI() {
        if (roomInfo != null) {
            return roomInfo.isObsLive();
        }
        return false;
    }

    public boolean isRoomFlagE() {
        if (roomInfo != null) {
            return roomInfo.isLiveHousePlaying();
        }
        return false;
    }

    /**
     * isLiveFlagR through isLiveFlagU each delegate to the session method of the same name and are
     * false without a session.
     */
    public boolean isLiveFlagR() {
        return liveSession != null ? liveSession.isLiveFlagR() : false;
    }

    public boolean isLiveFlagS() {
        return liveSession != null ? liveSession.isLiveFlagS() : false;
    }

    public boolean isLiveFlagT() {
        return liveSession != null ? liveSession.isLiveFlagT() : false;
    }

    public boolean isLiveFlagU() {
        return liveSession != null ? liveSession.isLiveFlagU() : false;
    }

    public MallTranslateAction.Request buildRequest(int type) {
        // rid carries getAuthorUid. The room id is cast to int, which keeps only its low 32 bits,
        // so an id must fit in an int to arrive unchanged.
        return MallTranslateAction.Request.newBuilder()
                .setOpType(type)
                .setRid(getAuthorUid())
                .setRoomId((int) getRoomId())
                .setSysLanguage(CommonFlags.getSysLanguage())
                .build();
    }

    public void onManagerResult(ManagerResult result) {
        // isManager changes only on a success code, so a failed or null result keeps the old
        // value; children still receive the result, null included.
        if (result != null) {
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                isManager = result.isManager();
            }
        }
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onManagerResult(result);
            }
        }
    }

    //////////////////////////////////////////////////用户域///////////////////////////////////////////

    public long getAuthorUid() {
        // Precedence: the host's own id; otherwise roomInfo's uid, taken even when it is 0; then
        // the list entry's uid and userInfo's uid, each only if positive. For example, a viewer
        // with no roomInfo, list uid 0 and userInfo uid 42 gets 42.
        if (isSelfLive) {
            return UserSession.getUserId();
        }
        if (roomInfo != null) {
            return roomInfo.getUid();
        }
        if (liveListModel != null && liveListModel.getUid() > 0) {
            return liveListModel.getUid();
        }
        if (userInfo != null && userInfo.getUid() > 0) {
            return userInfo.getUid();
        }
        return 0;
    }

    public String getAuthorUserName() {
        // The author profile's name comes first, then userInfo's name, and an empty string when
        // neither source exists.
        if (liveSession != null && liveSession.getAuthorProfile() != null) {
            return liveSession.getAuthorProfile().getUsername();
        }
        return getUserInfo() != null ? getUserInfo().getUserName() : "";
    }

    public boolean isBCLiveRoom() {
        // Both answers come from the RoomInfoManager singleton, not from this holder's roomInfo.
        return RoomInfoManager.INSTANCE.isBCLiveRoom();
    }

    public boolean isVideoSilverGameRoom() {
        return RoomInfoManager.INSTANCE.isVideoSilverGameRoom();
    }

    /** The host's avatar from the live session's author profile; null without one. */
    public String getAuthorAvatar() {
        if (liveSession != null && liveSession.getAuthorProfile() != null) {
            return liveSession.getAuthorProfile().getAvatar();
        }
        return null;
    }

    public long getRoomId() {
        // roomInfo's id decides whenever roomInfo is present, even if it is 0; userInfo's id is
        // used only when positive; otherwise 0.
        if (roomInfo != null) {
            return roomInfo.getRoomId();
        }
        if (userInfo != null && userInfo.getRoomId() > 0) {
            return userInfo.getRoomId();
        }
        return 0;
    }

    public void onUnbind() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onUnbind();
            }
        }
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        // Unlike setLiveSession, null is passed to the children too. Each child is updated in its
        // own try, so a child that throws does not stop the rest.
        this.roomInfo = roomInfo;
        if (EmptyChecks.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    try {
                        holder.setRoomInfo(roomInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public void onUiStateChange(LiveEvent event) {
        // The event must be non-null; its mode replaces both roomMode and gameMode before the
        // children hear it.
        roomMode = gameMode = event.getGameMode();
        if (childHolders != null && CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onUiStateChange(event);
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public void onPkStart(PkStatus liveSession) {
        // A PK start also clears the pause and interrupt flags, so isForeground becomes true; only
        // this holder's flags change, although each child runs the same code.
        this.pkSession = liveSession;
        setPaused(false);
        setInterrupted(false);
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onPkStart(liveSession);
            }
        }
    }

    /** The PK ended: the holder and its children drop the session. */
    public void onPkStop(PkStatus liveSession) {
        this.pkSession = null;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onPkStop(liveSession);
            }
        }
    }

    /** The room's stream started playing. */
    public void onPlayStart() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onPlayStart();
            }
        }
    }

    /** The room's state changed (RoomStateModel carries the room as it is now). */
    public void onRoomState(RoomStateModel model) {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onRoomState(model);
            }
        }
    }

    /**
     * Stores and forwards the PK state without touching the pause flags; setPkSession below stores
     * it on this holder alone.
     */
    public void onPkSessionSet(PkStatus liveSession) {
        this.pkSession = liveSession;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.onPkSessionSet(liveSession);
            }
        }
    }

    public boolean isPking() {
        // pkSession answers when present, otherwise the list entry's flag, and false when both are
        // missing.
        return pkSession != null ? pkSession.isPking() : liveListModel != null ? liveListModel.isPking() : false;
    }

    public boolean shouldTakePress() {
        // True as soon as any child claims the press; a child that throws is logged and the search
        // moves on to the next one.
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    try {
                        if (holder.shouldTakePress()) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.info("shouldTakePress holder = " + holder + ",error = " + e.getMessage());
                    }
                }
            }
        }
        return false;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLiveListModel(LiveListModel liveListModel) {
        // Passes the model down through setLiveListModel; onRoomChange sets the same field but
        // calls the children's onRoomChange instead.
        this.liveListModel = liveListModel;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.setLiveListModel(liveListModel);
            }
        }
    }

    public boolean isPaused() {
        return isPaused2;
    }

    public void setPaused(boolean pause) {
        // Keeps isForeground as the inverse of the pause flag; unlike onPauseFlag, the children
        // are not told.
        this.isPaused2 = pause;
        isForeground = !pause;
    }

    public LiveListModel getLiveListModel() {
        return liveListModel;
    }

    public void setPkSession(PkStatus pkSession) {
        this.pkSession = pkSession;
    }

    /**
     * Recursive: true only when every descendant reports ready, and a leaf with no children
     * answers true.
     */
    public boolean allChildrenReady() {
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                boolean result = holder.allChildrenReady();
                if (!result) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isViewVisible() {
        return this.viewsVisible;
    }

    public void setViewsVisible(boolean flag) {
        // This holder's own views are updated before the children's.
        this.viewsVisible = flag;
        updateViewVisibility();
        if (EmptyChecks.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.setViewsVisible(flag);
            }
        }
    }

    public void addAttachedView(View v) {
        if (v != null) {
            getAttachedViews().add(v);
        }
    }

    public List<View> getAttachedViews() {
        if (this.attachedViews == null) {
            this.attachedViews = new ArrayList<>();
        }
        return attachedViews;
    }

    public void updateViewVisibility() {
        if (CollectionUtils2.isNotEmpty(attachedViews)) {
            for (View view : attachedViews) {
                // GONE rather than INVISIBLE, so hidden views give up their layout space;
                // VdsAgent, the GrowingIO agent, is told of each change.
                int visibility = viewsVisible ? View.VISIBLE : View.GONE;
                view.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(view, visibility);
            }
        }
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
        List<BaseLiveHolder> holders = this.childHolders;
        if (holders != null) {
            for (BaseLiveHolder holder : holders) {
                if (holder != null) {
                    holder.setLayoutMode(mode);
                }
            }
        }
    }

    public boolean canShowFeature() {
        // Requires roomInfo, the special label among its user labels, and roomInfo's control-power
        // flag, all three.
        return this.roomInfo != null && hasSpecialTag() && this.roomInfo.isControlPower();
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.setLiveType(liveType);
            }
        }
    }

    public boolean hasSpecialTag() {
        return roomInfo != null && CollectionUtils2.isNotEmpty(roomInfo.getUserLabels())
                && roomInfo.getUserLabels().contains(LiveBaseUtil.SPECIAL_LABEL);
    }

    public void subscribe() {
        // Sends a type 0 follow request through sendSubscribe.
        sendSubscribe(0);
    }

    public boolean isSubscribed() {
        return isSubscribed2;
    }

    public void setSubscribed(boolean isSubscribed) {
        isSubscribed2 = isSubscribed;
        // Also mirrors the flag onto the session's live controller when one exists; the children
        // are not updated here, see setSubscribedChildren.
        if (liveSession != null && liveSession.getLiveController() != null) {
            liveSession.getLiveController().setSubscribed(isSubscribed);
        }
    }

    public void updateLiveSwitch(boolean enabled) {
        // The switch is stored on the session first and the live controller, if any, is told
        // afterwards; nothing happens without a session.
        if (liveSession != null) {
            liveSession.setSwitch(enabled);
            if (liveSession.getLiveController() != null) {
                liveSession.getLiveController().onSwitchChanged();
            }
        }
    }

    public List<LiveMultiModel> getMultiModels() {
        try {
            // Any missing link in the chain throws and is caught, so the caller gets null rather
            // than an exception.
            return liveSession.getLiveController().getMultiHolder().getMultiModels();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isMiniMode() {
        // When an override answers true, the one-argument constructor registers on the event bus
        // and onDetach unregisters.
        return false;
    }

    public void onDetach() {
        if (isMiniMode()) {
            EventBusUtils.unregister(this);
        }
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null)
                    holder.onDetach();
            }
        }
    }

    public void setSubscribedChildren(boolean isSubscribe) {
        isSubscribed2 = isSubscribe;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                holder.setSubscribedChildren(isSubscribe);
            }
        }
    }

    public void sendSubscribe(int type) {
        // Only viewers send. The analytics event is tracked before the uid check, so it fires even
        // when userInfo gives no uid. The target is userInfo's uid, while followAuthor uses
        // getAuthorUid.
        if (!isSelfLive) {
            AnalyticsTracker.trackPPThirdEvent(new RequestConfig(this.getManager().getContext(), "e_fb_subscribe"));
            long authorUid = userInfo != null ? userInfo.getUid() : 0;
            if (authorUid != 0) {
                // Message 1018 carries the FollowRequest to the manager's handler; followAuthor
                // sends the same what.
                getManager().sendMessage(getManager().obtainMessage(1018, new FollowRequest(authorUid, type)));
            }
        }
    }

    public void setSelfLive(boolean selfLive) {
        // Writes isSelfLive and isAuthor together; setAnchorFlag below does the same, and the two
        // differ only in the emptiness helper they use.
        this.isSelfLive = isAuthor = selfLive;
        if (EmptyChecks.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    holder.setSelfLive(selfLive);
                }
            }
        }
    }

    public void setAnchorFlag(boolean isSelfLive) {
        this.isSelfLive = isAuthor = isSelfLive;
        if (CollectionUtils2.isNotEmpty(childHolders)) {
            for (BaseLiveHolder holder : childHolders) {
                if (holder != null) {
                    holder.setAnchorFlag(isSelfLive);
                }
            }
        }
    }

    public void openChat() {
        // The host goes to the notification center; a viewer opens a chat with the room's user, so
        // userInfo must be non-null on that path.
        if (isSelfLive) {
            ActivityLauncher.start(getManager().getContext(), NotificationCenterActivity.class);
        } else {
            UserInfo chatTo = new UserInfo();
            chatTo.setUid(userInfo.getUid());
            chatTo.setAvatar(userInfo.getAvatar());
            chatTo.setUserName(userInfo.getUserName());
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_USER_INFO", chatTo);
            Navigator.startActivity(getManager().getContext(), ChatActivity.class, bundle);
        }

    }

    public String buildStreamKey(long sendId) {
        // Joins the current user's id, userInfo's uid, sendId and the current time in milliseconds
        // with dashes, for example 7-42-3-<ms>; userInfo must be set.
        return UserSession.getUserId() + "-" + userInfo.getUid() + "-" + sendId + "-" + System.currentTimeMillis();
    }

    public String getLiveCode() {
        // Host: the user's own code. Viewer: the list entry's code if non-empty, else the
        // session's code, which requires liveSession to be set.
        if (isSelfLive) {
            return UserSession.getUpLiveCode();
        }
        if (liveListModel != null) {
            if (!TextUtils.isEmpty(liveListModel.getUpliveCode()))
                return liveListModel.getUpliveCode();
        }
        return getLiveSession().getUpliveCode();
    }


    /**
     * Empty timer hooks for subclasses; neither is passed to the children.
     */
    public void onTickLong(long time) {

    }

    public void onTickLongAlt(long time) {

    }

    /**
     * Empty hook with no fan-out.
     */
    public void onPermission2(boolean granted) {
    }

    public boolean isPrivateLive() {
        if (roomInfo != null) {
            return roomInfo.isPrivateLiveFlag();
        }
        return false;
    }

    // ---- Room state and hooks of the room's newer holders (the Kotlin holders override these).
    // The room sets the state through the setters; each hook passes on to the child holders.

    /** True on the host's side of the room. */
    public boolean isShowOrWatch;
    /**
     * Source of isConferenceEnabled and isShowingKeyBoard; setRoomConfig hands it to the children.
     */
    public RoomConfig roomConfig;
    /**
     * setCurrentUserRoomInfo passes it down; nothing in this class reads it.
     */
    public RoomInfoModel currentUserRoomInfo;
    /** The room's shared preferences, handed from a parent holder to its children. */
    public SharedPreferences liveSharePreference;
    private boolean showing;

    /** Whether the last showOrHide showed this holder. */
    public boolean isShowing() {
        return showing;
    }
    /** Room-wide panel states: one room is on screen at a time. */
    private static boolean imListShowing;
    /**
     * Static, so the values outlive any single holder; resetState and destroy do not clear them.
     */
    private static boolean inputBottomShowing;
    private static boolean giftPopShowing;

    /**
     * Each setter in this block stores the value and then walks a copy of the child list, so every
     * descendant ends with the same value.
     */
    public void setShowOrWatch(boolean showOrWatch) {
        this.isShowOrWatch = showOrWatch;
        for (BaseLiveHolder holder : children()) holder.setShowOrWatch(showOrWatch);
    }

    public void setRoomConfig(RoomConfig roomConfig) {
        this.roomConfig = roomConfig;
        for (BaseLiveHolder holder : children()) holder.setRoomConfig(roomConfig);
    }

    public void setCurrentUserRoomInfo(RoomInfoModel currentUserRoomInfo) {
        this.currentUserRoomInfo = currentUserRoomInfo;
        for (BaseLiveHolder holder : children()) holder.setCurrentUserRoomInfo(currentUserRoomInfo);
    }

    public void showOrHide(boolean show) {
        // showing is recorded even when rootView is null, so isShowing can report true for a
        // holder with no view.
        showing = show;
        if (rootView != null) {
            rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setViewVisibilityOnOrientationChanged(int visibility) {
        // Same view change as showOrHide, but the showing flag stays untouched.
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    /** Holders that answer true are registered on the event bus by initViews and unregistered by onDestroy. */
    public boolean canRegisterEventBus() {
        return false;
    }

    public void onGameRoomChange(GameRoomChange gameRoomChange) {
        // Like the other hooks in this block, it iterates the children() copy, so a child may add
        // or remove holders during the call without disturbing the loop.
        for (BaseLiveHolder holder : children()) holder.onGameRoomChange(gameRoomChange);
    }

    public void onRoomChange(LiveListModel liveListModel) {
        // Sets liveListModel as setLiveListModel does, but notifies the children through
        // onRoomChange.
        this.liveListModel = liveListModel;
        for (BaseLiveHolder holder : children()) holder.onRoomChange(liveListModel);
    }

    public void onRoomInfoResponse(RoomInfoResponse roomInfoResponse) {
        for (BaseLiveHolder holder : children()) holder.onRoomInfoResponse(roomInfoResponse);
    }

    public void onLiveHouseRoomChange() {
        for (BaseLiveHolder holder : children()) holder.onLiveHouseRoomChange();
    }

    public void onOrientationChanged() {
        // Reads the current configuration; any value other than landscape, undefined included,
        // counts as portrait.
        if (getManager().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape();
        } else {
            onPortrait();
        }
    }

    public void onLandscape() {
        for (BaseLiveHolder holder : children()) holder.onLandscape();
    }

    public void onPortrait() {
        for (BaseLiveHolder holder : children()) holder.onPortrait();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseLiveHolder holder : children()) holder.onConfigurationChanged(newConfig);
    }

    public void onShowChanged(int stage) {
        for (BaseLiveHolder holder : children()) holder.onShowChanged(stage);
    }

    public void onShowFinish() {
        for (BaseLiveHolder holder : children()) holder.onShowFinish();
    }

    public void onLiveEnd() {
        for (BaseLiveHolder holder : children()) holder.onLiveEnd();
    }

    public void onLiveResume() {
        for (BaseLiveHolder holder : children()) holder.onLiveResume();
    }

    public void onResumePlay() {
        for (BaseLiveHolder holder : children()) holder.onResumePlay();
    }

    public void onHide() {
        for (BaseLiveHolder holder : children()) holder.onHide();
    }

    public void onLiveDestroy() {
        for (BaseLiveHolder holder : children()) holder.onLiveDestroy();
    }

    public void onDestroy() {
        // Children go first, then this holder's popups, then event-bus unregistration, which pairs
        // with the registration in initViews.
        for (BaseLiveHolder holder : children()) holder.onDestroy();
        dismissPopups();
        if (canRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    public void releaseHolder() {
        // Children release before this holder's own release, which comes from BaseHolder.
        for (BaseLiveHolder holder : children()) holder.releaseHolder();
        release();
    }

    public void onInputBottomStatusChange() {
        for (BaseLiveHolder holder : children()) holder.onInputBottomStatusChange();
    }

    public void onIMListStatusChange() {
        for (BaseLiveHolder holder : children()) holder.onIMListStatusChange();
    }

    public void onGiftPopVisibilityChanged() {
        for (BaseLiveHolder holder : children()) holder.onGiftPopVisibilityChanged();
    }

    public void onKeyboardHeightChanged() {
        for (BaseLiveHolder holder : children()) holder.onKeyboardHeightChanged();
    }

    public void onMultiPkConnectStart() {
        for (BaseLiveHolder holder : children()) holder.onMultiPkConnectStart();
    }

    public void onMultiPkConnectStop() {
        for (BaseLiveHolder holder : children()) holder.onMultiPkConnectStop();
    }

    public void onAuthorProfileResponse() {
        for (BaseLiveHolder holder : children()) holder.onAuthorProfileResponse();
    }

    public void onCurrentUserInfoUpdate() {
        for (BaseLiveHolder holder : children()) holder.onCurrentUserInfoUpdate();
    }

    public boolean isConferenceEnabled() {
        // False without a room config.
        return roomConfig != null && roomConfig.isUserConference();
    }

    /** The first child that consumes the back press wins. */
    public boolean handleBackPressed() {
        for (BaseLiveHolder holder : children()) {
            // Stops at the first child that returns true, so later children never see the press.
            if (holder.handleBackPressed()) return true;
        }
        return false;
    }

    public boolean isPopShow() {
        // Checks only this holder's own popups; isAnyPopShow and isPopShowing add the children.
        if (popupWindows != null) {
            for (PopupWindow window : popupWindows) {
                if (window != null && window.isShowing()) return true;
            }
        }
        return false;
    }

    public boolean isAnyPopShow() {
        if (isPopShow()) return true;
        for (BaseLiveHolder holder : children()) {
            if (holder.isAnyPopShow()) return true;
        }
        return false;
    }

    public boolean isMultiLiveRoom() {
        // isMultiLiveRoom and isVoiceStyle are plain aliases of isMultiLive and isVoiceRoom.
        return isMultiLive();
    }

    public boolean isVoiceStyle() {
        return isVoiceRoom();
    }

    public boolean isAuthorInSelfRoom() {
        // isShowOrWatch alone is enough; otherwise the room must be multi-live and its author uid
        // must be non-zero and equal to the current user's id.
        return isShowOrWatch || (isMultiLiveRoom() && getAuthorUid() != 0 && getAuthorUid() == UserSession.getUserId());
    }

    public boolean isShowingKeyBoard() {
        return roomConfig != null && roomConfig.isShowingKeyBoard();
    }

    /** The IM list panel opens (true) or closes (false); holders hear it through onIMListStatusChange. */
    public void setLiveFlag(boolean imListShown) {
        // The static flag is set before the notification, so children already read the new value.
        // Only the IM list flag notifies; the input-bottom and gift-pop setters below stay silent.
        imListShowing = imListShown;
        onIMListStatusChange();
    }

    public boolean isShowIMList() {
        return imListShowing;
    }

    /**
     * Static, so it can be called without a holder; no hook fires, and readers must poll
     * isShowingInputBottom.
     */
    public static void setInputBottomShowing(boolean showing) {
        inputBottomShowing = showing;
    }

    public boolean isShowingInputBottom() {
        return inputBottomShowing;
    }

    public static void setGiftPopShowing(boolean showing) {
        giftPopShowing = showing;
    }

    public boolean isShowingGiftPop() {
        return giftPopShowing;
    }

    public boolean isActivityFinished() {
        // Also true while the manager has no context.
        return getManager().getContext() == null || getManager().getContext().isFinishing() || getManager().getContext().isDestroyed();
    }

    /** Asks the room manager for the user's card (4080). */
    public void showProfilePop(long uid) {
        if (uid > 0) {
            // Sets uid and showLoading on top of the constructor's values before sending what
            // 4080.
            ChatMessageEvent event = new ChatMessageEvent(uid, true, false);
            event.uid = uid;
            event.showLoading = true;
            sendMsg(4080, event);
        }
    }

    public void followAuthor(int type) {
        // Skipped when getAuthorUid yields 0. It uses that method's precedence, unlike
        // sendSubscribe, which takes userInfo's uid, and it tracks no analytics event.
        if (getAuthorUid() != 0) {
            sendMsg(1018, new FollowRequest(getAuthorUid(), type));
        }
    }

    public void sendEmptyMsg(int what) {
        // These three helpers call the manager without a null check, unlike sendMessageWhat and
        // its siblings above.
        getManager().sendEmptyMessage(what);
    }

    public void sendMsg(int what, Object obj) {
        getManager().sendMessage(getManager().obtainMessage(what, obj));
    }

    public Message obtainMessage(int what, Object obj) {
        return getManager().obtainMessage(what, obj);
    }

    public void addHolder(BaseLiveHolder holder) {
        // Alias of addChild, so the same state copying and de-duplication apply.
        addChild(holder);
    }

    /** Takes a child holder off this one; it hears the room's events no more. */
    public void removeHolder(BaseLiveHolder holder) {
        if (holder != null && childHolders != null) {
            // Only unlinks the child; it is not reset, destroyed or unregistered from the event
            // bus.
            childHolders.remove(holder);
        }
    }

    public void addTimerTask(LiveTimerManager.LiveTimerTask task) {
        // Timer tasks go to the manager, and this holder keeps no list of them, so callers pair
        // each add with removeTimeTask.
        getManager().addTimerTask(task);
    }

    public void removeTimeTask(LiveTimerManager.LiveTimerTask task) {
        getManager().removeTimerTask(task);
    }

    private List<BaseLiveHolder> children() {
        // A snapshot copy, so a child may add or remove holders during fan-out without a
        // ConcurrentModificationException, and a new child first hears the next event. The older
        // methods above iterate childHolders directly.
        return childHolders != null ? new ArrayList<>(childHolders) : new ArrayList<>();
    }

    // Fan-out from the room (LiveRoomBase): state it hands to every holder, and hooks a holder
    // overrides for the room events it follows.
    public boolean oneToOne;
    /**
     * oneToOne and gameType are set only by their setters below and stay on this holder; the
     * children are not told.
     */
    public int gameType;

    public boolean onBackPressed() {
        // Explicit back handlers are asked before shouldTakePress, and the first true ends the
        // search.
        return handleBackPressed() || shouldTakePress();
    }

    public void onConferenceStart() {
    }

    public void onConferenceStop() {
    }

    public void onKeyboardChanged() {
        // Alias that routes into the fan-out of onKeyboardHeightChanged.
        onKeyboardHeightChanged();
    }

    /**
     * The empty hooks from here to refreshMultiLive do not reach the children; overrides act
     * alone.
     */
    public void onModelUpdated() {
    }

    public void onRoomInfoUpdated() {
    }

    public void onMultiLiveMsg(ChatMessage msg) {
    }

    public void onUserJoined(int uid) {
    }

    public void refreshMultiLive() {
    }

    public void refreshView() {
        // refresh, refreshView and onRefresh all end in updateViewVisibility for this holder only,
        // without touching the children.
        updateViewVisibility();
    }

    public void refresh() {
        refreshView();
    }

    public void reset() {
        // resetState first clears state across the subtree; onClear then lets this holder clear
        // what it shows.
        resetState();
        onClear();
    }

    // More hooks the room and the holders' overrides reach through super; by default they pass
    // the call on to the child holders.
    public void onShow() {
        for (BaseLiveHolder holder : children()) holder.onShow();
    }

    public void onRefresh() {
        refreshView();
    }

    public void onReset() {
        for (BaseLiveHolder holder : children()) holder.onReset();
    }

    // The room view's lifecycle and state as the holders' overrides name them; each passes the
    // call on to the child holders.
    public void onStartView() {
        for (BaseLiveHolder holder : children()) holder.onStartView();
    }

    public void onPauseView() {
        for (BaseLiveHolder holder : children()) holder.onPauseView();
    }

    public void onStopView() {
        for (BaseLiveHolder holder : children()) holder.onStopView();
    }

    public void onDestroyViewHolder() {
        for (BaseLiveHolder holder : children()) holder.onDestroyViewHolder();
    }

    public void onDetachView() {
        for (BaseLiveHolder holder : children()) holder.onDetachView();
    }

    public void onLandscapeMode() {
        for (BaseLiveHolder holder : children()) holder.onLandscapeMode();
    }

    public void onLandscapeExit() {
        for (BaseLiveHolder holder : children()) holder.onLandscapeExit();
    }

    public void onRoomExit() {
        for (BaseLiveHolder holder : children()) holder.onRoomExit();
    }

    public void onStatusUpdate() {
        for (BaseLiveHolder holder : children()) holder.onStatusUpdate();
    }

    public void onLiveModeChanged(int mode) {
        for (BaseLiveHolder holder : children()) holder.onLiveModeChanged(mode);
    }

    public void onModeChanged(boolean toolsMode) {
        for (BaseLiveHolder holder : children()) holder.onModeChanged(toolsMode);
    }

    public void onProfileResponse(ProfileModel model) {
        for (BaseLiveHolder holder : children()) holder.onProfileResponse(model);
    }

    public void onLiveModelSet(com.ixdevex.uplive.live.model.LiveDataModel model) {
        for (BaseLiveHolder holder : children()) holder.onLiveModelSet(model);
    }

    public void onLiveModelUpdate(com.ixdevex.uplive.live.model.LiveDataModel model) {
        for (BaseLiveHolder holder : children()) holder.onLiveModelUpdate(model);
    }

    public void onRoomInfoChanged(com.ixdevex.uplive.live.model.LiveInfoEvent event) {
        for (BaseLiveHolder holder : children()) holder.onRoomInfoChanged(event);
    }

    /**
     * Unlike setUserInfo2, this leaves userInfo as it is, and null is passed to the children too.
     */
    public void setChatController(ChatController controller) {
        this.chatController = controller;
        for (BaseLiveHolder holder : children()) holder.setChatController(controller);
    }

    /** Whether a panel of this holder or a child is open over the room. */
    public boolean isPanelShowing() {
        // The base has no panel of its own, so a leaf holder answers false until a subclass
        // overrides this.
        for (BaseLiveHolder holder : children()) {
            if (holder.isPanelShowing()) return true;
        }
        return false;
    }

    /** Whether this holder's popup or a child's is showing. */
    public boolean isPopShowing() {
        if (isPopShow()) return true;
        for (BaseLiveHolder holder : children()) {
            if (holder.isPopShowing()) return true;
        }
        return false;
    }

    /** The room's swipe gestures pass only while every child allows them. */
    public boolean isGestureEnabled() {
        // A leaf answers true; a single child returning false blocks the gesture for the whole
        // subtree.
        for (BaseLiveHolder holder : children()) {
            if (!holder.isGestureEnabled()) return false;
        }
        return true;
    }

    /** The room list scrolls to the next room only while every child allows it. */
    public boolean canScroll() {
        for (BaseLiveHolder holder : children()) {
            if (!holder.canScroll()) return false;
        }
        return true;
    }

    public void onHouseRoomChange() {
        // Alias of onLiveHouseRoomChange.
        onLiveHouseRoomChange();
    }

    public void onLiveStateChanged(int state) {
        for (BaseLiveHolder holder : children()) holder.onLiveStateChanged(state);
    }

    public void onRoomTypeChanged(LiveEvent event) {
        // Alias of onUiStateChange, so the event must be non-null.
        onUiStateChange(event);
    }

    public void onLiveListChanged(LiveListModel model) {
        onRoomChange(model);
    }

    /** Hook: the room's stage changed; the game stage is read again. */
    public void updateStage() {
        // Alias of refreshGameStage, so children refresh before this holder.
        refreshGameStage();
    }

    /** Hook: the room was reset; a holder clears what it shows. */
    public void onClear() {
    }

    /** A live event (the room's mode) reaches the holder like a UI state change. */
    public void onLiveEvent(LiveEvent event) {
        onUiStateChange(event);
    }

    public void setAnchor(boolean isAnchor) {
        // setAnchor, setAnchorInfo, setInputHolder, setPlayerController, setLiveModel and setMode
        // below are aliases of the older setters and fan out the same way.
        setAnchorFlag(isAnchor);
    }

    /** The room's user info (LiveRoomBase.syncHolderState): getUserInfo reads it, the children get it too. */
    public void setAnchorInfo(ChatController anchorInfo) {
        setUserInfo2(anchorInfo);
    }

    public void setGameState(int gameState) {
        // Unlike onGameStage, this sets the stage on this holder only, with no log line and no
        // fan-out to the children.
        this.gameStage = gameStatus = gameState;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setInputHolder(PlayerController inputHolder) {
        setLiveCallback(inputHolder);
    }

    public void setPlayerController(PlayerController controller) {
        setLiveCallback(controller);
    }

    public void setLiveModel(LiveModel liveModel) {
        setLiveSession(liveModel);
    }

    public void setMode(int mode) {
        setLayoutMode(mode);
    }

    public void setOneToOne(boolean oneToOne) {
        // Stored locally; the children are not told.
        this.oneToOne = oneToOne;
    }
}
