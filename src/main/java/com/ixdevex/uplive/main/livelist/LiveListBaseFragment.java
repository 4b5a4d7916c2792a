/*
 * Runs a live-room list page on top of LiveManager. It holds the page's rooms, picks a room to
 * join when a match is asked for, and runs a handler-message timer that keeps one voice room ready
 * for automatic pairing. A match first tries a random busy room among positions 10 to 49. If that
 * fails, it takes a random room in the first 60 and scans one way for a room that canJoin accepts,
 * and otherwise falls back to startMatch, which offers to create a multi-guest room. The timer
 * starts with message 10133; while autoMatchEnabled is false, messages 10134 and 10135 post 10133
 * again a minute later and store the picked room in UserPreferences.liveListModel. The VIP and
 * country limit prompts share one lazily built dialog.
 */
package com.ixdevex.uplive.main.livelist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.base.BaseLiveManager;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.event.LiveEndRemoveEvent;
import com.ixdevex.uplive.main.home.MainManager;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.ppgame.live.dialog.GameSelectDialog;
import com.ixdevex.uplive.ppgame.live.dialog.LiveMatchDialog;
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType;
import com.ixdevex.uplive.statistics.AnchorExposeUtils;
import com.ixdevex.uplive.statistics.StatisticsModelConvertImpl;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AutoMatchEvent;
import unnamed.BaseItemHolder;
import unnamed.CollectionUtils2;
import unnamed.EventBusUtils;
import unnamed.GameMode;
import unnamed.GiftPayDialog;
import unnamed.LiveEndModelHolder;
import unnamed.LiveHomeModel;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.SafeStringFormatter;
import kotlin.Unit;
import unnamed.UserPreferences;

public class LiveListBaseFragment extends LiveManager {

    /**
     * Filled by loadLanguageLabel from the intent's "language" extra; it stays null when the
     * intent has no such extra.
     */
    public LanguageLabelModel languageLabel;
    /** The page's label under the name the label list controllers use (set by initLabel). */
    public LanguageLabelModel labelModel;
    /**
     * Built on the first call of showVipLimitDialog or showCountryLimitDialog and then reused by
     * both, so each call must reset the message, the button texts, the listeners and the left
     * column's visibility.
     */
    private Dialog vipLimitDialog;
    /**
     * The rooms the page shows; the match, exposure and end-of-room code all read or change this
     * list.
     */
    public List<LiveListModel> liveList = new ArrayList<>();
    /** Rooms that ended while the page was away; the list drops them on resume (removeItems empties it). */
    protected List<LiveListModel> removedItems = new ArrayList<>();
    /**
     * Created lazily by showLiveMatchDialog; dismissMatchDialog does nothing while it is still
     * null.
     */
    public LiveMatchDialog liveMatchDialog;


    /**
     * Set from each AutoMatchEvent in onAutoMatchStateChange; pickVoiceLive only accepts rooms
     * whose voice flag equals it.
     */
    public boolean matchFlag = false; // 与直播间的 voiceFlag 比较，用于挑选自动对麦的房间
    /**
     * startAutoMatchTimer clears it; onResume and a stop event for the current tab set it again,
     * and handleMessage checks it before posting 10133 again.
     */
    public boolean autoMatchEnabled = true;  // 为 true 时停止定时匹配

    /**
     * Created on the first showGameSelectDialog call and reused after that.
     */
    public GameSelectDialog gameSelectDialog;

    public LiveListBaseFragment(BaseFragment context, LayoutInflater inflater, ViewGroup vg) {
        super(context, inflater, vg);
        // On the bus while the page lives, so rooms that end while it is covered (LiveEndRemoveEvent) are dropped.
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterIfRegistered(this);
    }

    /**
     * 分元气人数判断
     */
    private boolean tryHeatMatch(List<LiveListModel> liveList) {
        // A null list, or one with fewer than 10 rooms, gives false, so the caller goes on to its
        // random pick.
        if (liveList == null) {
            return false;
        }

        try {
            List<LiveListModel> tempList = new ArrayList<>();
            // At most the first 50 rooms count, and only indexes 10 up to sumCount - 1 are
            // candidates; for example, 30 rooms give candidates 10 to 29, and 80 rooms give
            // candidates 10 to 49.
            int sumCount = Math.min(liveList.size(), 50);
            Logger.debug("heatMatching", "sumCount  =  " + sumCount);
            if (sumCount < 10) {
                return false;
            }
            for (int i = 10; i < sumCount; i++) {
                LiveListModel temp = liveList.get(i);

                // Only rooms with more than two guests qualify.
                if (temp.getMultiNum() > 2) {
                    tempList.add(temp);
                }
            }
            int size = tempList.size();
            Logger.debug("heatMatching", "temp live list size   =  " + size);

            // One candidate is drawn at random; if canJoin rejects it, no other candidate is tried
            // and the method falls through to false.
            if (size > 0) {
                Random random = new Random();
                int randomIndex = random.nextInt(size);
                LiveListModel model = tempList.get(randomIndex);
                Logger.debug("heatMatching", "temp randomIndex   =  " + randomIndex);
                Logger.debug("heatMatching", "temp model username   =  " + model.getUsername());
                if (canJoin(model)) {
                    Logger.debug("heatMatching", "match go go go ");
                    Navigator.enterLiveRoom(getContext(), model);
                    dismissMatchDialog();
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }

        return false;
    }

    /**
     * Cancels any pending 10121 message. showLiveMatchDialog hands it to the matching dialog as a
     * callback, and the Unit return type lets it fit that Kotlin function type.
     */
    private Unit clearAutoMatchMessage() {
        removeMessages(10121);
        return null;
    }

    /**
     * The left button only closes the prompt; the right button opens a new multi-guest room of
     * roomType through openMatchedLive.
     */
    private void showMatchFailureDialog(int roomType) {
        showAlert(0, R.string.multilive_match_failure, R.string.cancel, R.string.multilive_create, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                openMatchedLive(roomType, MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_NOW_TYPE);
            }
        });
    }

    /**
     * Fills and shows the shared limit dialog with both buttons. vipText must parse as an integer;
     * if it does not, the parse fails inside the try, the error is logged and the dialog is not
     * shown.
     */
    public void showVipLimitDialog(String vipText) {
        try {
            // No dialog is shown when the host is missing or finishing.
            if (context == null || context.isFinishing()) {
                return;
            }
            if (vipLimitDialog == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_enter_vip_limit, null);
                vipLimitDialog = new Dialog(getContext());
                vipLimitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is 80% of the screen width; for example, a 1080 px screen gives 864
                // px.
                int size = (int) (CollectionUtils2.getScreenWidth(getContext()) * 0.8d);
                vipLimitDialog.setContentView(view, new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            ((TextView) vipLimitDialog.findViewById(R.id.txtMessage)).setText(SafeStringFormatter.format(getString(R.string.into_error_vip_msg), Integer.parseInt(vipText)));
            // The left column must be made visible here because showCountryLimitDialog hides it in
            // the same shared dialog.
            View layoutLeft = vipLimitDialog.findViewById(R.id.layoutLeft);
            layoutLeft.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutLeft, View.VISIBLE);
            ((TextView) vipLimitDialog.findViewById(R.id.txtLeft)).setText(R.string.watch_other_live);
            ((TextView) vipLimitDialog.findViewById(R.id.txtRight)).setText(R.string.go_to_recharge);
            // Setting the listeners on every call replaces the ones left by the previous use of
            // the dialog.
            vipLimitDialog.findViewById(R.id.txtLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    vipLimitDialog.dismiss();
                }
            });
            vipLimitDialog.findViewById(R.id.txtRight).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    vipLimitDialog.dismiss();
                    Navigator.goToRecharge(getContext());
                }
            });
            // A call while the dialog is already showing only updates its content.
            if (!vipLimitDialog.isShowing()) {
                vipLimitDialog.show();
                VdsAgent.showDialog(vipLimitDialog);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void openMatchedLive(int roomType, MatchOrOpenLiveSourceType openType) {
        // Opens the multi-guest live screen for a new room of roomType.
        Navigator.openMultiLive(getContext(), 1, roomType);
    }

    public void startAutoMatchTimer() {
        /*如果开启自动匹配，就启动一个timer，每60秒检测一次直播间有没有可以对麦的房间*/
        if (MainManager.liveTag.equals(getLiveTag())) {
            // Clearing the flag lets handleMessage keep posting 10133 after each 10134 or 10135.
            autoMatchEnabled = false;
            sendEmptyMessage(10133);
        }
    }

    public void stopAutoMatchTimer() {
        // Clears the stored voice-room pick and cancels the pending 10133. A 10134 or 10135 that
        // is already queued is still handled, but with autoMatchEnabled true it only clears the
        // pick again.
        UserPreferences.liveListModel = null;
        removeMessages(10133);
    }

    public boolean canJoin(LiveListModel liveListModel) {
        // Uses the full join checks (own room, guest count, VIP and country limits) without
        // comparing the voice flag.
        return checkMatch(liveListModel, false, false);
    }

    public void autoMatchMulti(List<LiveListModel> liveList) {
        autoMatchMultiWithType(liveList, 1);
    }

    /**
     * The match flow: with fewer than 3 rooms it goes straight to startMatch; otherwise it tries
     * the heat match, then a random room plus a one-way scan, and it calls startMatch when nothing
     * joinable is found. pipActionType is passed on as the room type for startMatch.
     */
    public void autoMatchMultiWithType(List<LiveListModel> liveList, int pipActionType) {
        Logger.log("autoMatchMulti joinLiveView roomType = " + pipActionType);

        if (liveList.size() < 3) {
            startMatch(pipActionType);
            return;
        }
        // A heat match has already entered a room, so only the enter_room event is left to record.
        if (tryHeatMatch(liveList)) {
            Analytics.trackEvent("enter_room", MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_NOW_TYPE.type(), GameMode.MultiplayerMode.INSTANCE.getType());
            return;
        }
        // The random index falls in [0, min(size, 60)); for example, 25 rooms give 0 to 24, and
        // 100 rooms give 0 to 59.
        int maxRange = Math.min(liveList.size(), 60);
        Random random = new Random();
        int randomIndex = random.nextInt(maxRange);
        LiveListModel model = liveList.get(randomIndex);
        // This becomes true only when neither the random room nor any room in the scanned
        // direction can be joined.
        boolean review = false;
        /*如果随机选中的直播间不能加入，就在列表里向前或向后逐个寻找其他可加入的直播间，
         * 都没找到则走匹配失败流程
         *   */
        if (!canJoin(model)) {
            LiveListModel reviewModel = null;
            // Scans toward the larger side of the range. With maxRange 60, index 40 checks 39 down
            // to 0, and index 20 checks 21 up to 59.
            if (randomIndex > maxRange / 2) {
                for (int i = randomIndex - 1; i >= 0; i--) {
                    if (canJoin(liveList.get(i))) {
                        reviewModel = liveList.get(i);
                        break;
                    }
                }
            } else {
                for (int i = randomIndex + 1; i < maxRange; i++) {
                    if (canJoin(liveList.get(i))) {
                        reviewModel = liveList.get(i);
                        break;
                    }
                }
            }
            if (reviewModel != null) {
                model = reviewModel;
            } else {
                // The scan covers only one side of the random index, so a joinable room on the
                // other side is not found and the match falls back to startMatch.
                review = true;
            }
        }

        if (!review && model != null) {
            Navigator.enterLiveRoom(getContext(), model);
            dismissMatchDialog();
            Analytics.trackEvent("enter_room", MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_NOW_TYPE.type(), GameMode.MultiplayerMode.INSTANCE.getType());
        } else {
            startMatch(pipActionType);
        }
    }

    /**
     * Both timer messages post 10133 again after 60 000 ms while autoMatchEnabled is false. Once
     * it is true, they only clear the stored pick and post nothing, which ends the timer chain.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10135:
                if (!autoMatchEnabled) {
                    sendEmptyMessageDelayed(10133, (1 * 60 * 1000));
                } else {
                    UserPreferences.liveListModel = null;
                }
                break;
            case 10134:
                if (!autoMatchEnabled) {
                    // 10134 carries a LiveHomeModel in msg.obj; its rooms feed pickVoiceLive.
                    LiveHomeModel liveHomeModel = (LiveHomeModel) msg.obj;
                    // The next tick is posted before picking, so the timer goes on even when this
                    // batch has no rooms.
                    sendEmptyMessageDelayed(10133, (1 * 60 * 1000));
                    if (!CollectionUtils2.isEmpty(liveHomeModel.getLiveListModels())) {
                        pickVoiceLive(liveHomeModel.getLiveListModels());
                    } else {
                        UserPreferences.liveListModel = null;
                    }
                } else {
                    UserPreferences.liveListModel = null;
                }
                break;
            default:
                break;
        }
    }

    public void startMatch(int roomType) {
        // Any matching dialog is closed first, so it does not stay over the failure prompt or the
        // new room.
        dismissMatchDialog();
        if (BaseLiveManager.canPip) {
            // With canMatchNow true the user is asked before a room is created; with false the new
            // room opens at once. Without canPip only a failure toast is shown.
            if (canMatchNow()) {
                showMatchFailureDialog(roomType);
                return;
            }
            openMatchedLive(roomType, MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_NOW_TYPE);
            return;
        }
        showToastSys(R.string.multilive_match_failure);
    }

    /**
     * Returns true here, so startMatch shows the failure prompt instead of opening a room
     * directly.
     */
    public boolean canMatchNow() {
        return true;
    }


    /**
     * The user's own room never matches. With checkVoiceFlag set, only the voice flag is compared
     * and every limit is skipped. Otherwise a room is rejected when it has more than 8 guests,
     * when the user's VIP grade is below its VIP limit (limit "3" rejects grade 2 but accepts
     * grade 3), or when its country limit does not contain the user's country code.
     */
    public boolean checkMatch(LiveListModel listModel, boolean checkVoiceFlag, boolean matchVoiceFlag) {
        if (listModel.getUid() == UserPreferences.getUid()) {
            return false;
        }
        if (checkVoiceFlag) {
            return listModel.isVoiceFlag() == matchVoiceFlag;
        } else {
            if (listModel.getMultiNum() > 8) {
                return false;
            }
            String vipLimit = listModel.getVipLimit();
            int vip = UserPreferences.getUserVipGrade();
            if (!TextUtils.isEmpty(vipLimit) && vip < Integer.parseInt(vipLimit)) {
                return false;
            }
            // The country check is a substring test on the limit string; an empty limit accepts
            // every country.
            if (!TextUtils.isEmpty(listModel.getCountryLimit()) && !listModel.getCountryLimit().contains(UserPreferences.getCountryCode())) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("LiveList.StartRefresh", getLiveTag());
    }


    @Override
    public void onResume() {
        super.onResume();
        // An empty tag leaves the previous current-tab tag in place, so a page with no tag never
        // takes over the timer.
        String tag = getLiveTag();

        if (!TextUtils.isEmpty(tag)) {
            MainManager.liveTag = tag;
        }

        // Setting this stops the auto-match chain at its next 10134 or 10135 message.
        autoMatchEnabled = true;
        onPageShown();
    }

    /** The page is shown again: the rooms in view count as exposed. */
    public void onPageShown() {
        onLiveListShown(liveList);
    }

    /** Records each shown host for the anchor exposure statistics (scene 0: the main live lists). */
    public void onLiveListShown(List<LiveListModel> lives) {
        if (lives == null) {
            return;
        }
        // The loop runs over a copy, so the caller's list can change while the events are saved.
        for (LiveListModel model : new ArrayList<>(lives)) {
            AnchorExposeUtils.saveEventForLiveList(new StatisticsModelConvertImpl(model), 0);
        }
    }

    /** Page name handed to the watch screen as its "livetype". */
    public String getPageName() {
        return getLiveTag();
    }

    /** Reads the label the page was opened with ("language" extra). */
    public void initLabel() {
        loadLanguageLabel();
        // Must run after loadLanguageLabel so that labelModel gets the value just read.
        labelModel = languageLabel;
    }

    /** A match tap: joins one of the page's rooms, or offers to create one. */
    public void requestMatch(int manTotal, MatchOrOpenLiveSourceType triggerType) {
        showLiveMatchDialog();
        // manTotal is used as the room type if matching falls back to startMatch.
        autoMatchMultiWithType(liveList, manTotal);
    }

    /** A room of the list suits the "join this multi-guest room" recommendation. */
    public boolean isRecommendable(LiveListModel model) {
        // Only multi-guest rooms that pass canJoin qualify; null does not.
        return model != null && model.isMultiLive() && canJoin(model);
    }

    /** The domino match started: the matching dialog shows while rooms are picked. */
    public void onActiveDataGot() {
        showLiveMatchDialog();
    }

    /** The domino match request ended without a room to pick. */
    public void onActiveReqComplete() {
        dismissMatchDialog();
    }

    /** After the matching delay: joins one of these rooms (roomType as the match's room type). */
    public void onRedEnvelopsSent(List<LiveListModel> lives, int roomType) {
        // With no rooms there is nothing to pick, so the match goes straight to startMatch.
        if (lives == null || lives.isEmpty()) {
            startMatch(roomType);
        } else {
            autoMatchMultiWithType(lives, roomType);
        }
    }

    /** A room ended: it leaves the page's rooms and its list. */
    public void onLiveEnd(LiveEndModelHolder holder) {
        if (holder == null || holder.getEndModel() == null) {
            return;
        }
        // The room is removed by equals and also kept in removedItems, so the list can drop it
        // when the page is shown again.
        liveList.remove(holder.getEndModel());
        removedItems.add(holder.getEndModel());
        // getDC returns null here, so this view step runs only when an override supplies a
        // BaseFocusLiveView.
        if (getDC() instanceof BaseFocusLiveView) {
            ((BaseFocusLiveView) getDC()).removeLiveModel(holder.getEndModel());
        }
    }

    // The limit prompts under the names the list cards call.
    public void showVipLimit(String vipText) {
        showVipLimitDialog(vipText);
    }

    public void showCountryLimit() {
        showCountryLimitDialog();
    }

    public void showPayDialog(LiveListModel liveListModel, DialogInterface.OnClickListener rechargeOnClickListener) {
        showPayRoomDialog(liveListModel, rechargeOnClickListener);
    }

    /** Posts a delayed message unless the page is inactive (see sendDelayedMessage). */
    public void postMessageDelayed(int what, long delayMillis) {
        sendDelayedMessage(what, delayMillis);
    }

    public void loadLanguageLabel() {
        // The extra is read as a serialized LanguageLabelModel.
        languageLabel = (LanguageLabelModel) getContext().getIntent().getSerializableExtra("language");
    }

    @Override
    public BaseItemHolder getDC() {
        return null;
    }

    public String getLiveTag() {
        // getListTag returns "" here; onResume does not record an empty tag, and
        // startAutoMatchTimer then matches only when MainManager.liveTag is also "".
        return getListTag();
    }

    // ---- the social list manager's names for the same steps ----

    /** The list's tag (see getLiveTag). */
    public String getListTag() {
        return "";
    }

    /** Starts the 60 s voice-room pick (see startAutoMatchTimer). */
    public void startRefresh() {
        startAutoMatchTimer();
    }

    /** Picks the voice room the timer offers from these lives (see pickVoiceLive). */
    public void mathSocialLiveList(List<LiveListModel> liveList) {
        pickVoiceLive(liveList);
    }

    /** A room suits the "join this multi-guest room" recommendation (see isRecommendable). */
    public boolean canAutoRequestMultiLive(LiveListModel model) {
        return isRecommendable(model);
    }

    /** Rooms that ended while the page was away. */
    public List<LiveListModel> getRemoveList() {
        // Returns the live list itself rather than a copy, so changes the caller makes reach
        // removedItems.
        return removedItems;
    }

    /** A room ended: it is dropped from the page when the page is shown again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveEndRemove(LiveEndRemoveEvent event) {
        // Events that are null or carry no ended room are ignored.
        if (event != null && event.getEndModel() != null) {
            removedItems.add(event.getEndModel());
        }
    }

    /**
     * Posts the message without the inactive-view check that sendDelayedMessage applies.
     */
    public void sendMsgDelayed(int what, long delayMillis) {
        sendEmptyMessageDelayed(what, delayMillis);
    }

    public void addLiveEnd(LiveEndModelHolder holder) {
        // A null list is replaced by a new empty one before the ended room is added.
        if (liveList == null) {
            liveList = new ArrayList<>();
        }
        liveList.add(holder.getEndModel());
    }


    /**
     * Stores the first room, in list order, that is not the user's own and whose voice flag equals
     * matchFlag. If no room matches, the previous UserPreferences.liveListModel is left as it was.
     */
    public void pickVoiceLive(List<LiveListModel> liveList) {
        if (liveList == null || liveList.isEmpty()) {
            return;
        }
        for (LiveListModel liveListModel : liveList) {
            if (checkMatch(liveListModel, true, matchFlag)) {
                UserPreferences.liveListModel = liveListModel;
                return;
            }
        }
    }

    public void onAutoMatchStateChange(AutoMatchEvent event) {
        /*收到控制自动匹配的通知后，启动或停止定时匹配*/
        matchFlag = event.isVoiceFlag();
        // Action 0 starts the timer, which only takes effect on the current tab; any other action
        // stops it, but only when this page is the current tab.
        if (event.getAction() == 0) {
            //Start
            Logger.debug("LiveList.StartRefresh.start", MainManager.liveTag);
            startRefresh();
        } else {
            //Stop
            Logger.log("LiveList.StartRefresh.stop");
            if (MainManager.liveTag.equals(getLiveTag())) {
                autoMatchEnabled = true;
                stopAutoMatchTimer();
            }
        }
    }

    public void sendDelayedMessage(int what, long delayMillis) {
        try {
            // The message is dropped when the view is a BaseFocusLiveView that is not active. If
            // this check throws, the error is logged and the message is still posted.
            if (getDC() != null && getDC() instanceof BaseFocusLiveView && !((BaseFocusLiveView) getDC()).isActive()) {
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Reuses the VIP dialog with the left column hidden; its only button closes the dialog.
     */
    public void showCountryLimitDialog() {
        try {
            if (context == null || context.isFinishing()) {
                return;
            }
            if (vipLimitDialog == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_enter_vip_limit, null);
                vipLimitDialog = new Dialog(getContext());
                vipLimitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                int size = (int) (CollectionUtils2.getScreenWidth(getContext()) * 0.8d);
                vipLimitDialog.setContentView(view, new ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            ((TextView) vipLimitDialog.findViewById(R.id.txtMessage)).setText(R.string.into_limit_error_country);
            View layoutLeft = vipLimitDialog.findViewById(R.id.layoutLeft);
            layoutLeft.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutLeft, View.GONE);
            ((TextView) vipLimitDialog.findViewById(R.id.txtRight)).setText(R.string.watch_other_live);
            vipLimitDialog.findViewById(R.id.txtRight).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    vipLimitDialog.dismiss();
                }
            });
            if (!vipLimitDialog.isShowing()) {
                vipLimitDialog.show();
                VdsAgent.showDialog(vipLimitDialog);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * One dialog is reused across calls, and nothing is shown while the host is finishing.
     */
    public void showGameSelectDialog() {
        if (!context.isFinishing()) {
            if (gameSelectDialog == null) {
                gameSelectDialog = new GameSelectDialog(this, context);
            }
            gameSelectDialog.show();
        }
    }

    public void showLiveMatchDialog() {
        if (liveMatchDialog == null) {
            // The dialog is built even when the host is finishing, but it is only shown when the
            // host is not finishing.
            liveMatchDialog = new LiveMatchDialog(this);
        }

        if (!context.isFinishing()) {
            // Closing the matching dialog through this callback cancels any pending 10121 message.
            liveMatchDialog.showMatchingDialog(() -> clearAutoMatchMessage());
        }
    }

    private void dismissMatchDialog() {
        if (liveMatchDialog != null) {
            liveMatchDialog.dismissDialogs();
        }
    }


    public void showPayRoomDialog(LiveListModel liveListModel, DialogInterface.OnClickListener rechargeOnClickListener) {
        // A null room shows nothing; otherwise the shown event is tracked before either dialog
        // opens.
        if (liveListModel == null) {
            return;
        }
        AnalyticsTracker.trackCountryEvent(getContext(), "private_live_pay_shown");
        // 礼物房
        if (liveListModel.isGiftPayRoom()) {
            // Gift rooms get a GiftPayDialog whose cancel button only dismisses it and whose
            // recharge action is the caller's listener.
            GiftPayDialog giftPayDialog = new GiftPayDialog(liveListModel.getGift(), this, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            }, rechargeOnClickListener, Boolean.FALSE, null);
            giftPayDialog.showDialog();
            return;
        } else {
            // 钻石房
            showAlert(getString(R.string.live_list_recharge_title), SafeStringFormatter.format(getString(R.string.live_list_recharge_message), "" + liveListModel.getEnterNeedDiamond()), getString(R.string.cancel), getString(R.string.live_list_recharge_enter), new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            }, rechargeOnClickListener);

        }
    }

}
