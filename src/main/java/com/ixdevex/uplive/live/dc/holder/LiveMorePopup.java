/*
 * Builds and runs the "more" panel of a live room: a full-screen PopupWindow holding two
 * four-column grids of icon items. One grid shows a list that changes with the room, and the other
 * shows a fixed list of shortcuts. Room info, gift results, mode changes and EventBus events add,
 * remove or reshape items by type in the first list. Each change re-sorts that list by the item's
 * position in typeOrder and redraws the grid. Clicks from both grids come back to onItemClick,
 * which dismisses the popup, forwards the item to an outside listener and then opens a page, posts
 * a manager message or flips the item in place. initViews must run before show, because it creates
 * translateItem and typeOrder; horizontal drags and flings move or dismiss the content, and a red
 * dot tracks whether any item is checked.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.adapter.holder.IconItemBaseHolder;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.model.RoomStateModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.settings.ui.GiftSettingsActivity;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.GameSmallProgressView;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RefreshEvent;
import unnamed.FarmShowEvent;
import unnamed.DeviceUtil;
import unnamed.BooleanHolder;
import unnamed.FarmHideEvent;
import unnamed.PanelGift;
import unnamed.LongStringPair;
import unnamed.EventBusUtils;
import unnamed.AudioModeEvent;
import unnamed.ActivityLauncher;
import unnamed.RoomUpdate;
import unnamed.Logger;
import unnamed.BottomIconItem;
import unnamed.GiftInfo;
import unnamed.IconView;
import unnamed.GameRoomRepository;
import unnamed.ListRefreshEvent;
import unnamed.MoreViewCreatedEvent;
import unnamed.DownloadModel;
import unnamed.RoomModeEvent;
import unnamed.PkStateEvent;
import unnamed.Navigator;
import unnamed.UserPreferences;
import unnamed.LiveManager;
import unnamed.CollectionUtils;
import unnamed.DownloadProgressEvent;

/**
 * 更多弹框
 */

public class LiveMorePopup extends BaseLiveHolder implements View.OnClickListener, GestureDetector.OnGestureListener, PopItemAdapter.OnItemClickListener {
    /**
     * Type codes carried by the items; onItemClick switches on them and typeOrder ranks some of
     * them. The public and private groups share one number space (0 to 31, each used once), so a
     * new type needs a number free in both groups.
     */
    public static final int TYPE_TOGGLE = 1;
    public static final int TYPE_BROADCAST = 5;
    public static final int TYPE_TRANSLATE = 7;
    public static final int TYPE_MALL = 10;

    public static final int TYPE_FEATURE_15 = 15;
    public static final int TYPE_MINIMIZE = 16;
    public static final int TYPE_COMPETITION = 17;
    public static final int TYPE_SHARE = 18;
    public static final int TYPE_EMOJI = 19;
    public static final int TYPE_SERVICE_20 = 20;
    public static final int TYPE_SEND_21 = 21;
    public static final int TYPE_SCROLL_LOCK = 22;
    public static final int TYPE_TASK = 23;
    public static final int TYPE_MEMBERSHIP = 24;
    public static final int TYPE_PROP_MALL = 25;
    public static final int TYPE_FANS_GROUP = 26;
    public static final int TYPE_FAMILY = 27;
    public static final int TYPE_REFRESH = 28;
    public static final int TYPE_BACKPACK = 29;
    public static final int TYPE_MANOR = 30;
    public static final int TYPE_IM = 31;

    private static final int TYPE_RECORD = 0;
    private static final int TYPE_GUARD = 2;
    private static final int TYPE_VIP = 3;
    private static final int TYPE_CAR = 4;
    private static final int TYPE_PACKAGE = 6;
    private static final int TYPE_MESSAGE = 8;
    private static final int TYPE_LUCKY = 9;

    /**
     * isRefreshModelItem treats all three of these as the single audio/video mode slot, and
     * refreshModeItems puts at most one of them back.
     */
    private static final int TYPE_AUDIO = 11;
    private static final int TYPE_VIDEO = 12;
    private static final int TYPE_AUDIO_ALT = 13;
    private static final int TYPE_GIFT_SETTINGS = 14;

    /**
     * moreRecycler shows moreItems, the list that changes with the room; popRecycler shows
     * popItems, the fixed shortcut list. Both views come from the inflated popup layout.
     */
    private RecyclerView moreRecycler, popRecycler;
    private List<BottomIconItem> moreItems, popItems;
    private View contentView, firstChargeHint;
    private MorePopAdapter moreAdapter, popAdapter;
    private PopItemAdapter.OnItemClickListener itemClickListener;
    /**
     * These items are cached outside the list so that handlers running before the popup is
     * inflated can build them; initMoreItems then adds the non-null ones. translateItem is created
     * in initViews.
     */
    private BottomIconItem mallItem, packageItem, broadcastItem, translateItem, voiceItem, luckyGiftItem;
    private GameRoomRepository translateHelper;
    private View popView;
    private PopupWindow popupWindow;
    private IconView redDotView;
    public Timer timer;
    private View moreContainer;
    private ViewGroup rootLayout;
    /**
     * The last gift result whose code was success; updateBroadcastItem checks its gift id.
     */
    private RoomUpdate giftResult;

    /**
     * Drag state: downX is the touch x at onDown, halfWidth is the resting x of contentView, and
     * dragMargin is the clamped x set during a scroll.
     */
    private float downX;
    private int halfWidth;
    private int dragMargin;
    /**
     * Duration in milliseconds of the translation in animateSlideIn.
     */
    private long scrollDuration = 300L;
    private boolean isAnimating = false;
    private boolean flingDismissed = false;
    public boolean scrolled = false;
    /**
     * Last reported progress per download key; it is written even when no matching view is on
     * screen.
     */
    private HashMap<String, Integer> progressMap = new HashMap<>();
    private String language = "en";

    /**
     * Ranking of item types: an item's sort index is its position here plus one, and types not
     * listed get 0.
     */
    private List<Integer> typeOrder;
    /**
     * Latest room-state events. refreshModeItems and updateShareItems read them, and onRoomExit
     * clears them.
     */
    private ListRefreshEvent multiState;
    private PkStateEvent sideState;
    private FarmShowEvent farmState;

    private final String hasHintKey = "voice_has_hint";
    private final String popTimesKey = "voice_hint_pop_times";
    private final String tipTimesKey = "voice_hint_tip_times";
    private final String popDateKey = "voice_hint_pop_date";
    private final String tipDateKey = "voice_hint_tip_date";
    private final String roomControlHintKey = "room_control_hint_bottom";
    private final String moreHintKey = "more_pop_hint";
    private com.ixdevex.uplive.live.base.LiveRoomBase liveBaseModel;
    /**
     * Preference keys for the translate dialog: whether it may still appear, and the date string
     * on which it last appeared.
     */
    public static final String TRANSLATE_TIP_KEY = "translate_pop_hint_tip_s";
    public static final String TRANSLATE_TIP_DATES_KEY = "translate_pop_hint_tip_dates";

    private String TAG = "LiveMoreHolder";

    public LiveMorePopup(LiveManager manager) {
        super(manager);

    }

    /**
     * Tells whether a drag has moved contentView far enough. In LTR the margin must pass 60% of
     * the screen width; in RTL its magnitude must pass 30%. On a 1080 px screen that is 648 px and
     * 324 px.
     */
    private boolean isMarginOverThreshold() {
        if (CommonFlags.isRtl()) {
            return Math.abs(dragMargin) > CollectionUtils.getScreenWidth(getManager().getContext()) * 0.3;
        } else {
            return dragMargin > CollectionUtils.getScreenWidth(getManager().getContext()) * 0.6;
        }
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing and a caller can create a
     * fresh Timer later.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Removes the TYPE_TOGGLE item; the live-house path in setRoomInfo and non-zero modes in
     * onModeChanged use it.
     */
    private void removeMessageItem() {
        removeItemByType(TYPE_TOGGLE);
    }

    /**
     * Does nothing while initPopupView has not yet built the window.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The popup is dismissed when the holder stops, so it does not remain over the room.
        dismissPopup();
    }

    /** What the bottom bar hears from the more popup's items. */
    public interface Listener extends PopItemAdapter.OnItemClickListener {
    }

    /** The gift send the bottom bar passes on (LiveBottomHolder.updateTranslation); kept for the popup's gift items. */
    private GiftInfo giftInfo;

    public void updateGiftInfo(GiftInfo info) {
        this.giftInfo = info;
    }

    /** The room's translation was switched on or off: the translate item shows it checked while on. */
    public void setTranslateEnabled(boolean enabled) {
        // Does nothing before initViews has created translateItem. refreshItems re-sorts and
        // redraws the grid, but the red dot is not recomputed here.
        if (translateItem != null) {
            translateItem.setChecked(enabled);
            refreshItems();
        }
    }

    private void clearTranslateOverlay() {
    }

    /**
     * Removes only the first item of the matching type. Breaking right after the remove keeps the
     * for-each loop from stepping on over a list it has just changed, which would throw
     * ConcurrentModificationException. An empty or null list does nothing, and refreshItems runs
     * only when an item was removed.
     */
    private void removeItemByType(int type) {
        if (CollectionUtils.isNotEmpty(moreItems)) {
            for (BottomIconItem item : moreItems) {
                if (item.getType() == type) {
                    moreItems.remove(item);
                    refreshItems();
                    break;
                }
            }
        }
    }

    /**
     * Linear search that returns the first item of the type. It returns null when there is no
     * match or when moreItems is empty or null.
     */
    private BottomIconItem findItemByType(int type) {
        if (CollectionUtils.isNotEmpty(moreItems)) {
            for (BottomIconItem item : moreItems) {
                if (item.getType() == type) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * typeOrder.get unboxes to int, so == compares values. With typeOrder [TOGGLE, LUCKY,
     * SERVICE_20, SCROLL_LOCK, MINIMIZE], TYPE_SCROLL_LOCK gives 4 and TYPE_GUARD gives 0.
     * typeOrder is read without a null check, so initViews must have run first.
     */
    private int indexOfType(int type) {
        for (int index = 0; index < typeOrder.size(); index++) {
            if (typeOrder.get(index) == type) {
                return index + 1;
            }
        }
        return 0;
    }

    /**
     * Appends even when an item of the same type is already present; callers that need one item
     * per type remove it first. With a null moreItems nothing is added, but the refresh still
     * runs.
     */
    private void addItem(BottomIconItem item) {
        if (moreItems != null) {
            moreItems.add(item);
        }
        refreshItems();
    }

    /**
     * Every change to the list passes through here. Sort indexes are recomputed from typeOrder
     * before sorting. Collections.sort is stable, so items with equal indexes, such as all
     * unranked types at 0, keep their insertion order. Before the adapter exists only the sort
     * happens.
     */
    private void refreshItems() {
        if (CollectionUtils.isNotEmpty(moreItems)) {
            updateSortIndex(moreItems);
            Collections.sort(moreItems, new BottomIconItem.SortComparator());
        }
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }
    }

    private void updateSortIndex(List<BottomIconItem> items) {
        if (CollectionUtils.isNotEmpty(items)) {
            for (BottomIconItem item : items) {
                item.setSortIndex(indexOfType(item.getType()));
            }
        }
    }

    /**
     * Gives an x just past the screen edge with 0 to 99 px of random extra. On a 1080 px screen
     * the result is 1080..1179, or -1179..-1080 in RTL.
     */
    public int randomScrollOffset() {
        if (CommonFlags.isRtl()) {
            return (CollectionUtils.getScreenWidth(getManager().getContext()) + new Random().nextInt(100)) * -1;
        }
        return CollectionUtils.getScreenWidth(getManager().getContext()) + new Random().nextInt(100);
    }

    /**
     * Decides whether the translate item starts checked, which lights the red dot. It returns
     * false when both language values are blank, when the room language equals the app default, or
     * when today's date string was already stored. Otherwise it returns true while the stored
     * count is under 30. saveTranslateHintDate writes the date and the count when the checked item
     * is tapped.
     */
    private boolean shouldShowTranslateHint() {
        if (CommonFlags.isBlank(language) && CommonFlags.isBlank(AppConfig.DEFAULT_LANGUAGE)) {
            return false;
        }
        if (AppConfig.DEFAULT_LANGUAGE.equals(language)) {
            return false;
        }
        String hintDate = liveCallback != null ? liveCallback.getString(tipDateKey, "") : "";
        if (hintDate.equals(liveBaseModel.getSettingsHelper().getDateString())) {
            return false;
        }
        int hintCount = liveCallback != null ? liveCallback.getInt(tipTimesKey, 0) : 0;
        return hintCount < 30;
    }

    private void updateRedDotState() {
    }

    /**
     * The dot shows when any item in moreItems is checked; popItems are not counted. With no items
     * or no dot view nothing changes, which is why setRedDotView calls this again.
     */
    private void refreshRedDot() {
        if (!CollectionUtils.isNotEmpty(moreItems) || redDotView == null) {
            return;
        }
        boolean redDotVisible = false;
        for (BottomIconItem item : moreItems) {
            if (item.isChecked()) {
                redDotVisible = true;
            }
        }
        redDotView.setDotVisibility(redDotVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resting x of the content: 30% of the screen width in LTR (324 on a 1080 px screen) and 0 in
     * RTL. updateDragMargin also uses it as the clamp on the starting side.
     */
    private int computeHalfWidth() {
        if (CommonFlags.isRtl()) {
            return 0;
        } else {
            return (int) (CollectionUtils.getScreenWidth(getManager().getContext()) * 0.3);
        }
    }

    private boolean isRefreshModelItem(BottomIconItem item) {
        return item.getType() == TYPE_AUDIO || item.getType() == TYPE_VIDEO || item.getType() == TYPE_AUDIO_ALT;
    }

    /**
     * Lazy build run by show. Inflation and both item lists happen only once for the life of
     * popView, and the window is wrapped around it once. The recyclers must be found before
     * initMoreItems and initPopItems attach adapters to them. MoreViewCreatedEvent hands the
     * inflated view to other subscribers.
     */
    private void initPopupView() {
        if (popView == null) {
            popView = LayoutInflater.from(getManager().getContext()).inflate(R.layout.live_include_more, null);
            contentView = popView.findViewById(R.id.rlMoreContent);
            moreContainer = popView.findViewById(R.id.llMoreContainer);
            firstChargeHint = popView.findViewById(R.id.llFirstChargeHint);
            moreRecycler = popView.findViewById(R.id.rvMore);
            popRecycler = popView.findViewById(R.id.rvMore2);
            halfWidth = computeHalfWidth();
            // A tap on the container outside the grids closes the panel.
            moreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopup();
                }
            });
            initMoreItems();
            initPopItems();
            EventBusUtils.post(new MoreViewCreatedEvent(popView));
        }
        if (popupWindow == null) {
            popupWindow = PopupWindowUtils.buildPopWithAni(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void show() {
        // Returns without showing anything unless the base holder's needsReload flag is set.
        if (!needsReload) {
            return;
        }

        initPopupView();
        // The window is full size and anchored at the bottom of the room's root view.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        Logger.debug(TAG, "show pop");
    }

    /**
     * Applies the same language checks as shouldShowTranslateHint, then needs TRANSLATE_TIP_KEY
     * (default true), room info, translateItem and the outside listener, and a user not registered
     * within the last day. The dialog shows at most once per date string. Its positive button
     * forwards translateItem to the listener as if it had been tapped, and the checkbox stores the
     * inverse of its state under TRANSLATE_TIP_KEY.
     */
    public void showTranslateHint() {
        if (CommonFlags.isBlank(language) && CommonFlags.isBlank(AppConfig.DEFAULT_LANGUAGE)) {
            return;
        }
        if (AppConfig.DEFAULT_LANGUAGE.equals(language)) {
            return;
        }
        if (liveCallback == null) {
            return;
        }
        if (liveCallback.getBoolean(TRANSLATE_TIP_KEY, true) && roomInfo != null && translateItem != null && itemClickListener != null &&
                !UserPreferences.isRegisteredWithinDay()) {
            String hintDate = liveCallback.getString(TRANSLATE_TIP_DATES_KEY, "");
            if (hintDate.equals(liveBaseModel.getSettingsHelper().getDateString())) {
                return;
            }
            new AlertDialogBuilder(getManager().getContext()).showConfirm(R.string.hint, R.string.translate_open_hint, R.string.known_not_show_again,
                    R.string.translate_open_hint_no, R.string.ok,
                    false, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            itemClickListener.onItemClick(translateItem);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            liveCallback.putBoolean(TRANSLATE_TIP_KEY, !isChecked);
                        }
                    });
            // The date is stored as soon as the dialog is shown, before any answer, so a dialog
            // closed without a choice still counts for today.
            liveCallback.putString(TRANSLATE_TIP_DATES_KEY, liveBaseModel.getSettingsHelper().getDateString());
        }
    }

    /**
     * Builds the ranking that indexOfType reads; initViews calls it once.
     */
    private void initTypeOrder() {
        typeOrder = new ArrayList<>();
        typeOrder.add(TYPE_TOGGLE);
        typeOrder.add(TYPE_LUCKY);
        typeOrder.add(TYPE_SERVICE_20);
        if (!isLiveHouse()) {
            UserPreferences.isRoomSideShow();
        }
        typeOrder.add(TYPE_SCROLL_LOCK);
        typeOrder.add(TYPE_MINIMIZE);
    }

    /**
     * Must run before show, because initMoreItems and indexOfType read translateItem and typeOrder
     * without null checks.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        rootLayout = rootView.findViewById(R.id.rlLive);
        translateItem = new BottomIconItem(TYPE_TRANSLATE, R.string.live_more_translate, R.mipmap.live_drawer_icon_translation);
        initTypeOrder();
    }

    /**
     * Builds moreItems when the popup is first inflated. addMinimizeItem runs before the adapter
     * exists, so its addItem only sorts. After the adapter is attached, refreshModeItems adds the
     * mode item, updateShareItems adds the multi-live items, and the refresh item is added last;
     * each of these steps re-sorts the list.
     */
    private void initMoreItems() {
        moreItems = new ArrayList<>();
        moreItems.add(new BottomIconItem(TYPE_MESSAGE, R.string.privatemessage, R.mipmap.live_icon_message));
        if (isMultiLive()) {
            moreItems.add(new BottomIconItem(TYPE_IM, R.string.message, R.mipmap.live_icon_im));
        }
        translateItem.setChecked(shouldShowTranslateHint());
        moreItems.add(translateItem);
        moreItems.add(new BottomIconItem(TYPE_GUARD, R.string.live_more_guard, R.mipmap.live_drawer_icon_guard));
        moreItems.add(new BottomIconItem(TYPE_CAR, R.string.live_more_car, R.mipmap.live_drawer_icon_car));
        if (packageItem != null) {
            moreItems.add(packageItem);
        }
        if (broadcastItem != null) {
            moreItems.add(broadcastItem);
        }
        if (mallItem != null) {
            moreItems.add(mallItem);
        }
        if (luckyGiftItem != null) {
            moreItems.add(luckyGiftItem);
        }
        moreItems.add(new BottomIconItem(TYPE_GIFT_SETTINGS, R.string.gift_settings, R.mipmap.live_icon_gift_set));
        boolean isArCountry = DeviceUtil.isArCountry(UserPreferences.getCountryCode());
        Logger.debug(TAG, "setLiveListModel isAr = " + isArCountry);
        // In countries matched by DeviceUtil.isArCountry, the record item depends on user right
        // type 0. Elsewhere it shows only in rooms that are neither private nor paid, and in both
        // cases only on API 21 and above.
        boolean showRecord = isArCountry ? UserPreferences.isUserRightBusType(0) : !isPrivateLive() && !hasFee();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (showRecord) {
                moreItems.add(new BottomIconItem(TYPE_RECORD, R.string.live_more_record, R.mipmap.live_more_icon_record));
            }
        }
        // The label and icon follow the current global canScrollRoom. onItemClick swaps them on
        // each tap.
        if (LiveBaseUtil.canScrollRoom) {
            moreItems.add(new BottomIconItem(TYPE_SCROLL_LOCK, R.string.live_scroll_lock, R.mipmap.live_more_icon_unlock));
        } else {
            moreItems.add(new BottomIconItem(TYPE_SCROLL_LOCK, R.string.live_scroll_unlock, R.mipmap.live_more_icon_lock));
        }

        Logger.debug(TAG, "addItem TYPE_LOCK isCanScrollRoom-->" + LiveBaseUtil.canScrollRoom);

        checkFarmState();
        updateSortIndex(moreItems);
        Collections.sort(moreItems, new BottomIconItem.SortComparator());

        addMinimizeItem();

        moreAdapter = new MorePopAdapter(moreItems, getManager(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getManager().getContext(), 4);
        moreRecycler.setLayoutManager(layoutManager);
        moreRecycler.setAdapter(moreAdapter);
        refreshRedDot();
        refreshModeItems();
        updateRedDotState();
        updateShareItems();
        addItem(new BottomIconItem(TYPE_REFRESH, R.string.more_btn_refresh, R.mipmap.live_more_icon_refresh));
    }

    /**
     * Stores today's date string and adds one to the count. From then on shouldShowTranslateHint
     * leaves the item unchecked for the rest of the day, and for good once the count reaches 30.
     */
    private void saveTranslateHintDate() {
        if (liveCallback != null) {
            liveCallback.putString(tipDateKey, liveBaseModel.getSettingsHelper().getDateString());
            int hintCount = liveCallback.getInt(tipTimesKey, 0);
            liveCallback.putInt(tipTimesKey, hintCount + 1);
        }
    }

    /**
     * Fixed shortcut grid. It is built once with the popup and never re-sorted, and the farm item
     * depends on isRoomSideShow only at that moment.
     */
    private void initPopItems() {
        popItems = new ArrayList<>();

        popItems.add(new BottomIconItem(TYPE_TASK, R.string.task_center, R.mipmap.live_card_pop_task));
        popItems.add(new BottomIconItem(TYPE_MEMBERSHIP, R.string.membership, R.mipmap.live_card_pop_mvp));
        popItems.add(new BottomIconItem(TYPE_PROP_MALL, R.string.prop_mall, R.mipmap.live_card_pop_shop));
        popItems.add(new BottomIconItem(TYPE_FANS_GROUP, R.string.fansgroup, R.mipmap.live_card_pop_fans));
        popItems.add(new BottomIconItem(TYPE_FAMILY, R.string.family, R.mipmap.live_card_pop_family));
        popItems.add(new BottomIconItem(TYPE_VIP, R.string.live_more_vip, R.mipmap.live_card_pop_vip));
        popItems.add(new BottomIconItem(TYPE_BACKPACK, R.string.gift_type_backpack, R.mipmap.live_icon_open_backpack));

        if (UserPreferences.isRoomSideShow()) {
            popItems.add(new BottomIconItem(TYPE_MANOR, R.string.manor, R.mipmap.icon_live_farm));
        }

        popAdapter = new MorePopAdapter(popItems, getManager(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getManager().getContext(), 4);
        popRecycler.setLayoutManager(layoutManager);
        popRecycler.setAdapter(popAdapter);
    }

    /**
     * Runs only in multi-live rooms. It drops the three share-related items first and then adds
     * back those the current state allows, so repeated calls never duplicate them. Nothing is
     * added back without a valid multiState.
     */
    private void updateShareItems() {
        if (!isMultiLive()) {
            return;
        }
        removeItemByType(TYPE_COMPETITION);
        removeItemByType(TYPE_SHARE);
        removeItemByType(TYPE_EMOJI);
        if (multiState == null || !multiState.isValid()) {
            return;
        }
        if (isVoiceRoom()) {
            addItem(new BottomIconItem(TYPE_SHARE, R.string.live_chat_more_share, R.mipmap.live_more_icon_share));
        }
        if (isVoiceRoom() && !BuildVariant.isEmojiBlocked()) {
            addItem(new BottomIconItem(TYPE_EMOJI, R.string.emoji, R.mipmap.live_more_icon_emoj));
        }
        if (isMultiLive() && UserPreferences.isGameAuditOn() && LiveBaseUtil.competitionType == 1) {
            addItem(new BottomIconItem(TYPE_COMPETITION, R.string.competition_live_list, R.mipmap.live_icon_more_crowdfunding, true));
        }
    }

    @Override
    public void setLiveListModel(LiveListModel model) {
        super.setLiveListModel(model);
        // The mode item depends on the list model's voice, multiple-type and audio flags, so it is
        // rebuilt whenever the model changes.
        refreshModeItems();
    }

    @Override
    public void onRoomState(RoomStateModel model) {
        super.onRoomState(model);
        updateRedDotState();
    }

    /**
     * Updates the broadcast item, drops the record item for paid or private rooms, and drops the
     * toggle item in live-house rooms. It then re-evaluates the minimize item for the new room and
     * removes the TYPE_SEND_21 item.
     */
    @Override
    public void setRoomInfo(RoomInfoModel roomInfo) {
        super.setRoomInfo(roomInfo);
        updateBroadcastItem();
        if (hasFee() || isPrivateLive()) {
            removeItemByType(TYPE_RECORD);
        }
        if (isLiveHouse()) {
            removeMessageItem();
        } else {
            clearTranslateOverlay();
        }
        removeMinimizeType();
        removeLuckyType();
    }

    /**
     * Returns early when the last successful gift result carries a gift id of 0 or less. Private
     * rooms lose both the cached item and the listed item. Otherwise a fresh item replaces any old
     * one; before popView exists it is only cached for initMoreItems.
     */
    private void updateBroadcastItem() {
        if (giftResult != null && giftResult.getGift() != null && giftResult.getGift().getGiftId() <= 0) {
            return;
        }
        if (roomInfo != null && roomInfo.isPrivateLiveFlag()) {
            broadcastItem = null;
            removeItemByType(TYPE_BROADCAST);
            return;
        }
        broadcastItem = new BottomIconItem(TYPE_BROADCAST, R.string.loud_speak_name, R.mipmap.live_drawer_icon_broadcast);
        if (popView == null) {
            return;
        }
        removeItemByType(TYPE_BROADCAST);
        addItem(broadcastItem);
    }

    private void updatePackageItem() {
        removeItemByType(TYPE_PACKAGE);
        packageItem = new BottomIconItem(TYPE_PACKAGE, R.string.share_packet_title, R.mipmap.live_drawer_icon_package);
        addItem(packageItem);
    }

    /**
     * Adds or replaces the package item when the gift list holds a visible gift of type 1014,
     * stopping at the first match. When there is no such gift nothing is removed. liveBaseModel
     * must be set before this is called.
     */
    public void checkPackageItem() {
        if (CollectionUtils.isNotEmpty(liveBaseModel.getGiftList())) {
            for (PanelGift gift : liveBaseModel.getGiftList()) {
                if (gift != null && gift.getType() == 1014 && gift.isVisible()) {
                    updatePackageItem();
                    return;
                }
            }
        }
    }

    /**
     * Builds the mall item at most once per room. The event is ignored while mallItem exists
     * (onRoomExit clears it) or when event.timeMillis does not equal the author uid. The event's
     * label is copied onto the item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongStringPair event) {
        if (mallItem != null || getAuthorUid() != event.timeMillis) {
            return;
        }
        mallItem = new BottomIconItem(TYPE_MALL, R.string.host_mall, R.mipmap.live_drawer_icon_shop);
        mallItem.setLabel(event.label);
        if (popView == null) {
            return;
        }
        addItem(mallItem);
    }

    /**
     * The removal comes first, so a false event clears the item and a true one never adds a second
     * copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasLuckyGiftEvent(BooleanHolder event) {
        removeItemByType(TYPE_LUCKY);
        luckyGiftItem = null;
        if (event.value) {
            luckyGiftItem = new BottomIconItem(TYPE_LUCKY, R.string.lucky_gift, R.mipmap.ic_live_drawer_lucky);
            addItem(luckyGiftItem);
        }
    }

    /**
     * Only success results are stored. A failed result leaves the previous result and the
     * broadcast item as they were.
     */
    public void onGiftResult(RoomUpdate result) {
        if (result.getCode() == ResultResponse.Code.SC_SUCCESS) {
            giftResult = result;
            updateBroadcastItem();
        }
    }

    /**
     * Resets the per-room state. List items are removed only when the popup view exists, but the
     * cached mall item and the event states are cleared in every case, so the next room starts
     * without them.
     */
    @Override
    public void onRoomExit() {
        super.onRoomExit();
        cancelTimer();
        sideState = null;
        farmState = null;
        if (popView != null) {
            if (mallItem != null) {
                moreItems.remove(mallItem);
                refreshItems();
                mallItem = null;
            }
            removeItemByType(TYPE_FEATURE_15);
        }
        mallItem = null;
        multiState = null;

    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLiveBaseModel(com.ixdevex.uplive.live.base.LiveRoomBase liveBaseModel) {
        this.liveBaseModel = liveBaseModel;
    }

    /**
     * Mode 0 goes to clearTranslateOverlay; any other mode removes the toggle item.
     */
    public void onModeChanged(int modeType) {
        if (modeType == 0) {
            clearTranslateOverlay();
        } else {
            removeMessageItem();
        }
    }

    /**
     * Recomputes at once, so a dot view attached after the items were built still shows the right
     * state.
     */
    public void setRedDotView(IconView view) {
        this.redDotView = view;
        refreshRedDot();
    }

    public void setItemClickListener(PopItemAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isPopShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llMoreContainer) {
            dismissPopup();
        }

    }

    /**
     * Returning true from onDown lets GestureDetector deliver the onScroll and onFling callbacks
     * that follow.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        downX = e.getX();
        Logger.debug(TAG, "ondown e " + e.getX());
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Logger.debug(TAG, " distanceX " + distanceX + " distanceY " + distanceY);
        // The public scrolled flag stays set once any scroll happens; nothing in this class resets
        // it.
        scrolled = true;
        updateDragMargin(e2);
        return true;
    }

    /**
     * Example in LTR on a 1080 px screen, where halfWidth is 324: with a down at x 100 and a move
     * to 400, the margin is 624. A move to 50 gives 274, which is clamped up to 324, and anything
     * past 1080 is clamped to 1080. In RTL halfWidth is 0, so the margin stays within -width..0.
     */
    private void updateDragMargin(MotionEvent e2) {
        float scrollX = e2.getX() - downX;
        dragMargin = (int) (halfWidth + scrollX);
        if (CommonFlags.isRtl()) {
            if (dragMargin > halfWidth) {
                dragMargin = halfWidth;
            } else if (dragMargin <= CollectionUtils.getScreenWidth(getManager().getContext()) * -1) {
                dragMargin = CollectionUtils.getScreenWidth(getManager().getContext()) * -1;
            }
        } else {
            if (dragMargin < halfWidth) {
                dragMargin = halfWidth;
            } else if (dragMargin >= CollectionUtils.getScreenWidth(getManager().getContext())) {
                dragMargin = CollectionUtils.getScreenWidth(getManager().getContext());
            }
        }

        Logger.debug(TAG, "onmove resultMargin " + dragMargin + " scrollX " + scrollX);
        contentView.setX(dragMargin);
    }

    /**
     * velocityX is in pixels per second. Only rightward flings faster than 2000 dismiss the panel;
     * other flings are logged and consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Logger.debug(TAG, " onFling velocityX " + velocityX);
        if (velocityX > 2000) {
            flingDismissed = true;
            dismissPopup();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * The popup is dismissed and the outside listener is told before the switch runs, so the
     * listener sees each item's state before the toggles below change it. Cases blocked by the
     * login check return early and skip the final refreshRedDot.
     */
    @Override
    public void onItemClick(BottomIconItem item) {
        dismissPopup();

        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
        // Only the scroll-lock branch sets this to false.
        boolean canScroll = true;
        switch (item.getType()) {
            case TYPE_RECORD: { // 录制
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                getManager().sendEmptyMessage(2063);
                break;
            }
            // The first tap on a checked toggle item clears its check, which removes its share of
            // the red dot.
            case TYPE_TOGGLE: {
                if (item.isChecked()) {
                    item.setChecked(false);
                    moreAdapter.notifyDataSetChanged();
                    refreshRedDot();
                }
                break;
            }
            case TYPE_GUARD: { // 守护
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                getManager().sendEmptyMessage(2066);
                break;
            }
            case TYPE_VIP: { // VIP
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                ActivityLauncher.start(getManager().getContext(), VipGradeActivity.class);
                break;
            }
            case TYPE_CAR: { // 座驾
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                ActivityLauncher.start(getManager().getContext(), FerrariActivity.class);
                break;
            }
            case TYPE_PACKAGE: { // 红包
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                getManager().sendEmptyMessage(1055);
                break;
            }
            // Clearing the check also records today's date and bumps the count, so the item stays
            // unchecked when the popup is next built.
            case TYPE_TRANSLATE: {
                if (item.isChecked()) {
                    item.setChecked(false);
                    saveTranslateHintDate();
                    moreAdapter.notifyDataSetChanged();
                }
                break;
            }
            case TYPE_MESSAGE: {
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                openChat();
                break;
            }
            case TYPE_LUCKY: { // 玩法说明
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("webView", new WebViewModel(APIConfigs.liveRewardDocUrl()));
                Navigator.openActivity(getManager().context, ComWebViewActivity.class, bundle);
                break;
            }
            // Switches the mode slot in place: the first mode item found has its type, title and
            // icon changed and keeps its list position. The branch then returns early, skipping
            // refreshRedDot. A video item is added only when no mode item exists. The
            // AudioModeEvent is posted in every case, including a null moreItems.
            case TYPE_AUDIO: {
                EventBusUtils.post(new AudioModeEvent(true));

                if (moreItems == null) {
                    return;
                }
                for (BottomIconItem it : moreItems) {
                    if (isRefreshModelItem(it)) {
                        it.setType(TYPE_VIDEO);
                        it.setTitleRes(R.string.video_mode);
                        it.setIconRes(R.mipmap.live_drawer_icon_live);
                        moreAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                addItem(new BottomIconItem(TYPE_VIDEO, R.string.video_mode, R.mipmap.live_drawer_icon_live));
                break;
            }
            // Mirror of TYPE_AUDIO: the mode slot becomes an audio item, or a new audio item is
            // added when none exists.
            case TYPE_VIDEO: {
                EventBusUtils.post(new AudioModeEvent(false));

                if (moreItems == null) {
                    return;
                }
                for (BottomIconItem it : moreItems) {
                    if (isRefreshModelItem(it)) {
                        it.setType(TYPE_AUDIO);
                        it.setTitleRes(R.string.audio_mode);
                        it.setIconRes(R.mipmap.live_drawer_icon_microphone_s);
                        moreAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                addItem(new BottomIconItem(TYPE_AUDIO, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone_s));
                break;
            }
            case TYPE_GIFT_SETTINGS:
                ActivityLauncher.start(getManager().getContext(), GiftSettingsActivity.class);
                break;
            case TYPE_FEATURE_15: {
                if (LoginChecker.shouldBlock(getManager().getContext())) {
                    return;
                }
                EventBusUtils.post(new RefreshEvent());
                break;
            }
            case TYPE_MINIMIZE: {
                dismissPopup();
                postEmptyMessage(4121);
                break;
            }
            case TYPE_SERVICE_20: {
                postEmptyMessage(4148);
                break;
            }
            case TYPE_SEND_21: {
                // The farm URL for the room's author is sent only when user info is loaded.
                if (userInfo != null) {
                    postMessage(4075, UserPreferences.getFarmUrl(getAuthorUid(), true));
                }
                break;
            }
            // Flips the global canScrollRoom and saves it in preferences. The item's label and
            // icon are swapped in place, and the toast shows the hint for the new state. Without a
            // scroll-lock item in the list nothing changes.
            case TYPE_SCROLL_LOCK: {
                BottomIconItem lockItem = findItemByType(TYPE_SCROLL_LOCK);
                if (lockItem != null) {
                    int title;
                    int icon;
                    int hint;
                    if (LiveBaseUtil.canScrollRoom) {
                        title = R.string.live_scroll_unlock;
                        icon = R.mipmap.live_more_icon_lock;
                        hint = R.string.live_scroll_lock_hint;
                        canScroll = false;
                    } else {
                        title = R.string.live_scroll_lock;
                        icon = R.mipmap.live_more_icon_unlock;
                        hint = R.string.live_scroll_unlock_hint;
                    }
                    lockItem.setTitleRes(title);
                    lockItem.setIconRes(icon);
                    moreAdapter.notifyDataSetChanged();
                    getManager().showToastLong(hint);
                    LiveBaseUtil.canScrollRoom = canScroll;
                    UserPreferences.setCanScrollRoom(canScroll);
                    Logger.debug(TAG, "TYPE_LOCK onItemClick isCanScrollRoom-->" + canScroll);
                }
                break;
            }
            case TYPE_TASK:
                Navigator.openTaskCenter(getManager().context);
                break;
            case TYPE_MEMBERSHIP:
                Navigator.openMembership(getManager().getContext());
                break;
            case TYPE_PROP_MALL:
                ActivityLauncher.start(getManager().getContext(), FerrariActivity.class);
                break;
            case TYPE_FANS_GROUP: {
                getManager().sendEmptyMessage(4104);
                break;
            }
            case TYPE_FAMILY:
                Navigator.openFamily(getManager().getContext());
                break;
            case TYPE_REFRESH:
                getManager().sendEmptyMessage(4163);
                break;
            default:
                break;
        }
        // Reached by every case that does not return early.
        refreshRedDot();
    }

    /**
     * Removes any mode item and, outside multi-live, adds exactly one back. Audio is the default.
     * Video is chosen when the listed room is not a voice room, its multipleType is not 1 and
     * audio mode is on. AUDIO_ALT overrides both whenever the side state is active or the farm is
     * shown. In multi-live no mode item is left. Before the adapter exists this does nothing;
     * initMoreItems calls it after attaching the adapter.
     */
    private void refreshModeItems() {
        if (moreAdapter == null || moreItems == null) {
            return;
        }
        List<BottomIconItem> temp = new ArrayList<>();
        for (BottomIconItem item : moreItems) {
            if (isRefreshModelItem(item)) {
                temp.add(item);
            }
        }
        if (temp.size() > 0) {
            moreItems.removeAll(temp);
        }
        if (isMultiLive()) {
            refreshItems();
            return;
        }
        int dissMode = TYPE_AUDIO;
        if (liveListModel != null && !liveListModel.isVoiceFlag() && liveListModel.getMultipleType() != 1 && liveListModel.isAudioMode()) {
            dissMode = TYPE_VIDEO;
        }
        // Example: a single room in audio mode with the farm shown first picks TYPE_VIDEO, then
        // ends on TYPE_AUDIO_ALT.
        if ((sideState != null && sideState.isActive()) || farmState != null) {
            dissMode = TYPE_AUDIO_ALT;
        }
        BottomIconItem item = null;
        switch (dissMode) {
            case TYPE_AUDIO:
                item = new BottomIconItem(TYPE_AUDIO, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone_s);
                break;
            case TYPE_VIDEO:
                item = new BottomIconItem(TYPE_VIDEO, R.string.video_mode, R.mipmap.live_drawer_icon_live);
                break;
            case TYPE_AUDIO_ALT:
                item = new BottomIconItem(TYPE_AUDIO_ALT, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone);
                break;
        }
        moreItems.add(item);
        refreshItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent event) {
        // Keeps the event so that later updateShareItems calls can check its validity.
        multiState = event;
        onMultiStateChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomModeEvent event) {
        // Only entering multi mode is handled here: it strips the mode items. Leaving multi mode
        // changes nothing until refreshModeItems runs again.
        if (!event.data.isMultiMode() || moreAdapter == null || moreItems == null) {
            return;
        }
        List<BottomIconItem> temp = new ArrayList<>();
        for (BottomIconItem item : moreItems) {
            if (isRefreshModelItem(item)) {
                temp.add(item);
            }
        }
        if (temp.size() > 0) {
            moreItems.removeAll(temp);
        }
        refreshItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkStateEvent event) {
        // Each side-state or farm event is stored and the mode item recomputed from it;
        // FarmHideEvent clears the farm state the same way.
        sideState = event;
        refreshModeItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FarmShowEvent event) {
        farmState = event;
        refreshModeItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FarmHideEvent event) {
        farmState = null;
        refreshModeItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent event) {
        updateDownloadProgress(event.getDownload());
    }

    /**
     * Progress views are found by the tag key + "room" inside the popup. An empty key, or no popup
     * yet, is ignored. The map is updated before the lookup. The container is visible only for
     * progress 1..99: at 45 it shows 45, and at 100 or at 0 or less it is hidden.
     */
    private void updateDownloadProgress(DownloadModel download) {
        if (TextUtils.isEmpty(download.getKey())) {
            return;
        }
        if (popView == null) {
            return;
        }
        progressMap.put(download.getKey(), download.getProgress());
        FrameLayout container = (FrameLayout) popView.findViewWithTag(download.getKey() + "room");
        if (container != null) {
            GameSmallProgressView progressView = (GameSmallProgressView) container.findViewById(R.id.downloadProgress);
            progressView.setProgress(download.getProgress());
            container.setVisibility(View.VISIBLE);
            if (download.getProgress() == 100 || download.getProgress() <= 0) {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isGestureEnabled() {
        return true;
    }

    /**
     * Target translationX for animateSlideIn; 0 puts the content back at its laid-out position.
     */
    public int getScrollTargetX() {
        return 0;
    }

    public void checkBoundary() {
    }

    /**
     * Moves contentView's translationX to getScrollTargetX at a constant speed over
     * scrollDuration; the listener's callbacks take no action.
     */
    private void animateSlideIn() {
        contentView.animate().setInterpolator(new LinearInterpolator()).translationX(getScrollTargetX()).setDuration(scrollDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        super.onConfigChanged(newConfig);
    }

    /**
     * Removes the TYPE_SEND_21 item; setRoomInfo calls this on each room change.
     */
    private void removeLuckyType() {
        removeItemByType(TYPE_SEND_21);
        checkFarmState();
    }

    private void checkFarmState() {
        if (!isLiveHouse()) {
            UserPreferences.isRoomSideShow();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Logger.debug(TAG, "onSingleTapUp " + e.getX());
        dismissPopup();
        return true;
    }

    @Override
    public void onDetach() {
        // The popup is dismissed on detach, so the window does not outlive the holder's view.
        super.onDetach();
        dismissPopup();
    }

    /**
     * Runs on each ListRefreshEvent: the red dot is recomputed and the share-related items are
     * rebuilt from the new state.
     */
    private void onMultiStateChange() {
        Logger.debug(TAG, "onMultiStateChange multiStateEvent = " + multiState);
        updateRedDotState();
        refreshRedDot();
        updateShareItems();
    }

    /**
     * isSelfLive and isLiveHouse can differ per room, so the item is removed and then re-added
     * when the rule still allows it, which avoids duplicates.
     */
    private void removeMinimizeType() {
        removeItemByType(TYPE_MINIMIZE);
        addMinimizeItem();
    }

    /**
     * Only viewers outside live-house rooms get the minimize item; the room's own host does not.
     */
    private void addMinimizeItem() {
        if (!isSelfLive && !isLiveHouse()) {
            addItem(new BottomIconItem(TYPE_MINIMIZE, R.string.minimize, R.mipmap.live_pop_icon_minimize));
        }
    }

    /**
     * Item holder for both grids. It tags each item view for the tracking SDK with an id built
     * from the item type, for example "Android_room_more_pop_16" for the minimize item.
     */
    public static class MorePopHolder extends IconItemBaseHolder {
        public MorePopHolder(LiveManager manager, View view, PopItemAdapter.OnItemClickListener listener) {
            super(manager, view, listener);
        }

        @Override
        public void setDatas(@NonNull BottomIconItem item, int position) {
            super.setDatas(item, position);
            AbstractGrowingIO.setViewID(itemView, "Android_room_more_pop_" + item.getType());
        }
    }

    /**
     * Adapter shared by both grids. The listener is handed to every holder, so taps in either grid
     * reach the popup's onItemClick.
     */
    public static class MorePopAdapter extends RecyclerAdapter<BottomIconItem> {
        public PopItemAdapter.OnItemClickListener listener;

        public MorePopAdapter(List<BottomIconItem> list, LiveManager manager, PopItemAdapter.OnItemClickListener listener) {
            super(list, manager);
            this.listener = listener;
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup group, int viewType) {
            LiveManager manager = this.manager;
            return new MorePopHolder(manager,
                    LayoutInflater.from(manager.getContext()).inflate(R.layout.more_pop_item, group, false), listener);
        }
    }

    // Manager messages and the panel state under the names the drawer and the bottom bar use.
    private void postEmptyMessage(int what) {
        sendEmptyMsg(what);
    }

    private void postMessage(int what, String obj) {
        sendMsg(what, obj);
    }

    /**
     * True only while the window has been built and is showing.
     */
    public boolean isPanelShowing() {
        return isPopShowing();
    }
}
