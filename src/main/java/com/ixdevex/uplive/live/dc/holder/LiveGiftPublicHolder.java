package com.ixdevex.uplive.live.dc.holder;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.LiveRoomBase;
import com.ixdevex.uplive.live.adapter.GiftAdapterNew;
import unnamed.NumberListAdapter;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.MallMultiGoldGiftBatchSend;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackMultiGiftBatchSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftRoomSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.SwipableViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.BaseHolder;
import unnamed.BaseLiveView;
import unnamed.CollectionUtils2;
import unnamed.EmptyChecks;
import unnamed.GiftSendConfig;
import unnamed.CrashReporter;
import unnamed.EventBusUtils;
import unnamed.GiftGoldResponse;
import unnamed.GiftInfo;
import unnamed.GiftItemClickListener;
import unnamed.GiftLabel;
import unnamed.GiftListData;
import unnamed.GiftLoadRequest;
import unnamed.PanelGift;
import unnamed.GiftPack;
import unnamed.GiftPropItem;
import unnamed.GoldGiftModel;
import unnamed.GoldLabelItem;
import unnamed.LiveGiftTopHolder;
import unnamed.LiveManager;
import unnamed.LiveUpdateInfo;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PackResponse;
import unnamed.PackUseResponse;
import unnamed.PermissionDialog;
import unnamed.SafeStringFormatter;
import unnamed.ToggleState;
import unnamed.UserPreferences;

public class LiveGiftPublicHolder extends BaseHolder implements View.OnClickListener {
    /**
     * The holder type picks the label and pack rules: TYPE_NORMAL keeps every valid label, builds
     * the send-to-other lists and adds every pack item, while the other types keep only the first
     * label, renamed as the store tab.
     */
    public static final int TYPE_NORMAL = 0; //默认直播间礼物栏
    public static final int TYPE_LANDSCAPE = 1;//横屏直播间
    public static final int TYPE_SMALL_VIDEO = 2;//小视频
    /**
     * Flat gift list from GiftListData; it is scanned only for guide gifts (type 16) and type 28
     * gifts, and pages are never built from it.
     */
    private List<PanelGift> giftList;
    private View llGiftNumbers;
    /**
     * Default count of 1, created in initViews; it stays null until then, and resetNumberSelection
     * and sendGiftWithDefaultNumber both use it.
     */
    private LiveNumberModel defaultNumber;
    private LiveGiftTopHolder.LabelChangeListener labelChangeListener;
    private View tvGiftLoading;
    private PopupWindow popupNumbers;
    /**
     * Subset of numbers that updateNumberList allows for the selected gift's price; it is created
     * lazily and reused between calls.
     */
    private List<LiveNumberModel> filteredNumbers;
    /**
     * Count used by requestBuyGiftNow; selectMinNumber changes only this one, so it can differ
     * from selectNumber until useSelectedNumber copies selectNumber back.
     */
    private LiveNumberModel sendNumber;
    private TextView tvMoney;
    private SimpleDraweeView ivMoney;
    private TextView tvNumbers;
    private ImageView ivArrowGift;
    private LinearLayout llMoney;
    private View emptyPage;
    private View llNumberContent;
    /**
     * Full set of count options from setNumberModels; it is filled in place, so an adapter built
     * on this list sees new options after notifyDataSetChanged.
     */
    private List<LiveNumberModel> numbers;
    /**
     * Count last chosen in the popup (or the default); getTotalPrice and sendPackGift read it, so
     * it must be set before either runs.
     */
    private LiveNumberModel selectNumber;
    private PanelGift selectedGift;
    private SwipableViewPager storePackViewPager;
    private GiftPagerAdapter giftPagerAdapter;
    private String balanceText;
    private GiftCountListener giftCountListener;
    /**
     * Receiver uid set from outside; zero means getRid falls back to the room session's rid.
     */
    private long ridOverride;
    private GiftLabel giftoLabel;
    /**
     * Supplies the pk uuid for mall requests and the fallback rid; when it is null the uuid
     * becomes an empty string and the rid becomes 0.
     */
    private RoomSession roomSession;
    private long roomId;
    private SharedPreferences prefs;
    /**
     * The hint flags are read on a background task started in the constructor, so they read false
     * until that task finishes.
     */
    private boolean chestHintShown;
    private int sceneType;
    private boolean redpackClicked;
    private boolean redpackGiftoClicked;
    private LiveGiftTopHolder liveTopHolder;
    private boolean diamondClicked;
    private NumberListAdapter numberAdapter;
    private ListView rvNumbers;
    private View rootView;
    private RoomInfoModel roomInfoModel;
    private boolean decorSupported;
    /**
     * When true, requestBuyGift builds multi-mic requests and addGiftoLabel refuses to add the
     * gifto tab.
     */
    private boolean multiLiveSend;
    public GiftItemClickListener liveListView;
    public BaseLiveView baseLiveView;
    private GiftGoldResponse giftGoldResponse;
    public LiveGiftDelayPackSendHolder giftConfirmDialog;
    /**
     * First type-17 gift found by findFreeGift; freeTimerRunnable and consumeFreeGift use it
     * without a null check, so restartFreeGiftTimer posts the runnable only once this is set.
     */
    private PanelGift freeGiftModel;
    /**
     * Pack comparator; initViews creates it only for normal and landscape holders, and
     * setPackGiftModels replaces it on each non-empty pack load.
     */
    private LiveUpdateInfo.PackComparator packSorter;
    private GiftLabel.GiftFilter labelFilter;
    public Timer timer;
    private TextView tvPackFilter;
    private PermissionDialog permissionDialog;
    /**
     * Switches the label filter from isShowInRoom to isShowInGame, filters invalid labels in
     * setGiftLabelList, skips the free-gift timer and turns on extra send reports.
     */
    public boolean filterEnabled;
    private PagerChangeListener pagerChangeListener;
    private boolean dontShowAgain = false;
    private String chestKey = "chest_click";
    private String redpackKey = "redpack_click";
    private String redpackGiftoKey = "redpack_gifto_click";
    private String diamondKey = "diamond_click";
    public boolean hasGuideGift = false;
    private int freeGiftPosition = -1;
    /**
     * Gift lookup for pack entries, download events and send results; setGiftMap adopts the
     * incoming array when this one is empty and merges into it otherwise.
     */
    public LongSparseArray<PanelGift> giftById = new LongSparseArray<>();
    private boolean packLoaded = false;
    /**
     * Wall-clock time of the last tick; tickTask adds the time since then to packTime, and
     * setPackTime resets it.
     */
    private long lastTickTime = System.currentTimeMillis();
    private boolean sendToOther = false;
    /**
     * Index of the selected pack entry, or -1 when none is selected; it indexes whichever pack
     * list getCurrentPackList returns.
     */
    private int selectedPackIndex = -1;
    /**
     * Labels as received from the server (after filtering) plus the appended gifto and backpack
     * labels.
     */
    private final List<GiftLabel> storeLabelResponse = new ArrayList<>();
    /**
     * Subset of labels that pass isSendToOtherValid, rebuilt on each setGiftLabelList call.
     */
    private final List<GiftLabel> sendToOtherLabels = new ArrayList<>();
    /**
     * Points at storeLabelResponse or sendToOtherLabels; ensureBackpackLabel, addGiftoLabel,
     * removeGiftoLabel and the gold merge change whichever list it currently points at.
     */
    private List<GiftLabel> storeGiftLabels = storeLabelResponse;
    /**
     * Pack entries shown normally; sendToOtherPackList holds only those that may go to a user
     * other than the room owner.
     */
    private final List<LiveUpdateInfo> packList = new ArrayList<>();
    private final List<LiveUpdateInfo> sendToOtherPackList = new ArrayList<>();
    /**
     * Server pack time moved forward locally each second; pack adapters and isExpired compare
     * against it.
     */
    private long packTime = System.currentTimeMillis();
    /**
     * Not final: setNormalRoom can switch it to TYPE_NORMAL after construction, which affects only
     * later calls that read it.
     */
    private int holderType = 0;
    private boolean allowUnique = false;
    /**
     * Highest guard level the user may send; -1 turns off the guard check in canSendGift.
     */
    private int guardLevelLimit = -1;
    /**
     * Column count for each new GridLayoutManager; InsidePagerAdapter overwrites it with
     * itemsPerPage.
     */
    private int spanCount = 4;
    /**
     * Extra gifts keyed by id; send results with send type 5 and download events flagged as extra
     * are resolved here instead of in giftById.
     */
    public LongSparseArray<PanelGift> allGiftById = new LongSparseArray<>();
    /**
     * Gifts of the gifto tab; the same list object is handed to the gifto label in
     * ensureGiftoLabel.
     */
    private List<PanelGift> giftoGifts = new ArrayList<>();
    public boolean landscape = false;
    public boolean gameMode = false;
    private String tag = "LiveGiftPublicHolder";
    private int sendGiftSource = 1;
    /**
     * True while the backpack page is showing; onGiftPageSelected clears it and showBackpackMode
     * sets it again.
     */
    private boolean packTabSelected = false;
    private boolean newStyle = false;
    /**
     * Set by setSelectGift and read 500 ms later by selectGiftInView and selectGiftInList.
     */
    private int giftPosition = -1;
    private int labelPosition = -1;
    /**
     * First item list taken from the number adapter, kept so a gold gift's limited list can be
     * undone when another gift is picked.
     */
    private List<LiveNumberModel> cachedNumbers = null;
    // 背包礼物倒计时：按流逝时间推进背包时间并刷新背包页
    private Runnable tickTask = new Runnable() {
        // Uses the measured gap rather than a fixed 1000 ms, so late or skipped timer ticks still
        // move the pack clock by the true elapsed time, and it rebinds without forcing a full
        // update.
        @Override
        public void run() {
            packTime += System.currentTimeMillis() - lastTickTime;
            lastTickTime = System.currentTimeMillis();
            refreshVisibleGiftItems(false);
        }
    };
    /*刷新freeGift计时*/
    public Runnable freeTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once the activity is finishing, which ends the countdown chain.
            if (getManager().getContext().isFinishing()) {
                return;
            }
            // A stopped timer removes any pending copy and does not repost, so the chain ends
            // until restartFreeGiftTimer posts it again.
            if (freeGiftModel.isFreeTimerStopped()) {
                getManager().removeCallbacks(freeTimerRunnable);
            } else {
                int oldLeftTime = freeGiftModel.getFreeLeftTime();
                freeGiftModel.tickFreeTime();
                int newLeftTime = freeGiftModel.getFreeLeftTime();
                boolean ready = freeGiftModel.isFreeReady();
                // Rebinds the row only when the shown seconds changed and the gift is not ready
                // yet, which avoids a full row redraw on every tick.
                if (oldLeftTime != newLeftTime && !ready) {
                    // freeGiftPosition is the label index recorded by findFreeGift, and the
                    // payload tells the adapter to redraw only the timer part.
                    notifyGiftItemChanged(freeGiftPosition, freeGiftModel, "freeGiftTime");
                }
                if (liveListView != null) {
                    liveListView.onFreeGiftRefresh(freeGiftModel);
                }
                // Reposts with the model's own interval, so the tick rate comes from the gift data
                // rather than from this holder.
                getManager().postDelayed(this, freeGiftModel.getFreeTickInterval());
            }
        }
    };
    /**
     * Created once by startGoldGiftLimit and cleared by cancelGoldTimer, so a second start while
     * it runs does nothing.
     */
    private Timer goldLimitTimer = null;
    /**
     * Gifts per inner page in landscape game mode; 15 gifts give pages of 7, 7 and 1.
     */
    private int itemsPerPage = 7;
    /**
     * When true, landscape panels use getSceneType for mall sends and scene 0 for pack sends
     * instead of the fixed landscape scene 1.
     */
    private boolean forceScene = false;
    private LiveManager manager;

    /**
     * Preferences load on TaskScheduler while the number list is created at once, so initViews can
     * build the popup right away; liveListView must be set before initViews, which calls
     * onNumChanged on it without a null check.
     */
    public LiveGiftPublicHolder(LiveManager manager, int holderType) {
        super(manager);
        this.holderType = holderType;
        this.manager = manager;
        TaskScheduler.getInstance().execute(() -> initPrefs(manager));
        initNumberList();
    }

    /**
     * Both exist only after initViews, so every page-walking method returns early before that.
     */
    private boolean isPagerReady() {
        return giftPagerAdapter != null && storePackViewPager != null;
    }

    /**
     * Rebuilds both label lists, points storeGiftLabels back at the full list (leaving any
     * send-to-other view), appends the gifto and backpack tabs, fills the send-to-other subset and
     * reapplies gold gifts; with empty input only the appended tabs remain.
     */
    private void setGiftLabelList(List<GiftLabel> giftLabels) {
        storeLabelResponse.clear();
        sendToOtherLabels.clear();
        if (EmptyChecks.isNotEmpty(giftLabels)) {
            // Non-normal panels show one store tab: the first label, renamed.
            if (holderType != TYPE_NORMAL) {
                giftLabels.get(0).setName(getManager().getString(R.string.gift_type_store));
                storeLabelResponse.add(giftLabels.get(0));
            } else {
                if (filterEnabled) {
                    for (GiftLabel label : giftLabels) {
                        if (label.isValid(getLabelFilter())) {
                            storeLabelResponse.add(label);
                            continue;
                        }
                        Logger.d(tag, "setGiftLabelList show invalid label = " + label);
                    }
                } else {
                    storeLabelResponse.addAll(giftLabels);
                }
                Logger.d(tag, "setGiftLabelList sendToOtherList size =  " + sendToOtherLabels.size());
            }
        }
        // Resets the alias even when send-to-other mode was active, so callers must call
        // setSendToOther again to switch back.
        storeGiftLabels = storeLabelResponse;
        ensureBackpackLabel();
        // Runs after ensureBackpackLabel, so the appended gifto and backpack labels are also
        // tested by isSendToOtherValid.
        for (int i = 0; i < storeGiftLabels.size(); i++) {
            GiftLabel label = storeGiftLabels.get(i);
            if (label.isSendToOtherValid()) {
                sendToOtherLabels.add(label);
            } else {
                Logger.d(tag, "setGiftLabelList watch invalid label = " + label);
            }
        }
        // Gold gifts are merged here as well as in setGiftGoldResponse, so they appear whichever
        // of the two responses arrives first.
        mergeGiftGoldData();
    }

    /**
     * The index comes from the sort dialog in list order: 0 default, 1 by value, 2 by expiry; it
     * sorts the current pack list in place, rebinds the pages and relabels the filter button, and
     * any other value does nothing; the result is false in every case.
     */
    private boolean sortPackList(int which) {
        if (which != 0) {
            if (which != 1) {
                if (which == 2) {
                    packSorter.setSortType(GiftPack.SORT_EXPIRE);
                    // Needs packSorter and tvPackFilter, which initViews creates only for normal
                    // and landscape holders.
                    Collections.sort(getCurrentPackList(), packSorter);
                    refreshPackListView();
                    tvPackFilter.setText(R.string.my_pack_sort_expire);
                }
            } else {
                packSorter.setSortType(GiftPack.SORT_VALUE);
                Collections.sort(getCurrentPackList(), packSorter);
                refreshPackListView();
                tvPackFilter.setText(R.string.my_pack_sort_value);
            }
        } else {
            packSorter.setSortType(GiftPack.SORT_DEFAULT);
            Collections.sort(getCurrentPackList(), packSorter);
            refreshPackListView();
            tvPackFilter.setText(R.string.my_pack_sort_default);
        }
        return false;
    }

    /**
     * Preloads animations only for valid GiftPack entries whose gift is known in giftById, so pack
     * gifts can play without a later download; other pack items are skipped.
     */
    private void preloadPackGifts() {
        for (LiveUpdateInfo item : packList) {
            if (item instanceof GiftPack && !item.isInvalid()) {
                PanelGift giftModel2 = giftById.get(item.getGiftId());
                if (giftModel2 != null) {
                    LiveRoomBase.instance.preloadGift(giftModel2, true, true);
                }
            }
        }
    }

    /**
     * Dims the number button to half alpha when disabled; the enabled flag also blocks clicks, and
     * isGiftButtonEnabled reads it.
     */
    private void setGiftButtonEnabled(boolean enabled) {
        llGiftNumbers.setEnabled(enabled);
        if (enabled) {
            llGiftNumbers.setAlpha(1.0F);
        } else {
            llGiftNumbers.setAlpha(0.5F);
        }
    }

    /**
     * Gifto tab: the listener receives type 5, the pack filter is hidden, and the money row shows
     * balanceText (the gifto balance from setBalanceText) instead of diamonds.
     */
    private void showGiftoMode(int position) {
        GiftCountListener listener = this.giftCountListener;
        if (listener != null) {
            listener.onPageChanged(position, giftPagerAdapter.getCount(), 5);
        }
        TextView filterView = tvPackFilter;
        if (filterView != null) {
            filterView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(filterView, View.GONE);
        }
        SimpleDraweeView moneyIcon = ivMoney;
        if (moneyIcon != null) {
            moneyIcon.setImageURI("res:///2131624314");
            tvMoney.setText(TextUtils.isEmpty(balanceText) ? "" : balanceText);
            LinearLayout layout = llMoney;
            layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout, View.VISIBLE);
        }
    }

    /**
     * Backpack tab: the listener receives type 1, the money row is hidden and the store selection
     * is cleared; packTabSelected is set last because onGiftPageSelected cleared it first.
     */
    private void showBackpackMode(int position) {
        GiftCountListener listener = this.giftCountListener;
        if (listener != null) {
            listener.onPageChanged(position, giftPagerAdapter.getCount(), 1);
        }
        LinearLayout layout = llMoney;
        layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout, View.GONE);
        setSelectedGift(null);
        getManager().sendEmptyMessage(2034);
        packTabSelected = true;
    }

    /**
     * Store tab: the listener receives type 0, and the money row shows the stored diamond balance.
     */
    private void showDiamondMode(int position) {
        GiftCountListener listener = this.giftCountListener;
        if (listener != null) {
            listener.onPageChanged(position, giftPagerAdapter.getCount(), 0);
        }
        TextView filterView = tvPackFilter;
        if (filterView != null) {
            filterView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(filterView, View.GONE);
        }
        SimpleDraweeView moneyIcon = ivMoney;
        if (moneyIcon != null) {
            moneyIcon.setImageURI("res:///2131625337");
            tvMoney.setText(String.valueOf(UserPreferences.getDiamond()));
            LinearLayout layout = llMoney;
            layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout, View.VISIBLE);
        }
    }

    /**
     * Decides whether a gift appears on a label page. In send-to-other mode only the send-to-other
     * rules count, and the first argument to canSendToOther tells whether the target is the room
     * owner; otherwise a normal panel uses isShowInGame when filterEnabled and isShowInRoom when
     * not, and other panels use isShowInOther.
     */
    private boolean isGiftSelectable(PanelGift giftModel2) {
        boolean enable = holderType == TYPE_NORMAL
                ? (filterEnabled ? giftModel2.isShowInGame() : giftModel2.isShowInRoom())
                : giftModel2.isShowInOther();
        if (sendToOther) {
            return giftModel2.canSendToOther(getRid() == getAuthorUid(), false) && giftModel2.isSendToOtherEnabled();
        }
        return enable;
    }

    // 按礼物价格限制可选的数量
    private void updateNumberList(PanelGift giftModel2) {
        // Runs only when the config flag is on and a gift is given; a null gift leaves the popup
        // untouched.
        if (GiftSendConfig.getInstance().isNumberLimitEnabled() && giftModel2 != null) {
            List<LiveNumberModel> list = filteredNumbers;
            if (list == null) {
                filteredNumbers = new ArrayList<>();
            } else if (list.size() > 0) {
                filteredNumbers.clear();
            }
            long price = giftModel2.getPrice();
            // Price 350 or more disables the number button entirely; price 300 allows counts up to
            // 52, and price 100 allows up to 99.
            if (price >= 350) {
                setGiftButtonEnabled(false);
            } else {
                int maxAmount = price > 210 ? 52 : 99;
                for (LiveNumberModel model : numbers) {
                    if (model.amount <= maxAmount) {
                        filteredNumbers.add(model);
                    }
                }
                // Rebuilds the popup on each call, which also replaces numberAdapter and
                // popupNumbers.
                initNumberPopup(filteredNumbers);
            }
        }
    }

    /**
     * Runs on a background thread; mode 0 opens the private preference file, and each flag stays
     * false until it is read.
     */
    private void initPrefs(LiveManager holderManager) {
        chestHintShown = (prefs = holderManager.getContext().getSharedPreferences("liveHint", 0)).getBoolean(chestKey, false);
        redpackClicked = prefs.getBoolean(redpackKey, false);
        diamondClicked = prefs.getBoolean(diamondKey, false);
        chestHintShown = prefs.getBoolean(chestKey, false);
        redpackGiftoClicked = prefs.getBoolean(redpackGiftoKey, false);
        diamondClicked = prefs.getBoolean(diamondKey, false);
    }

    /**
     * Rebinds every page that already has a view, using the pack list for the backpack page and
     * filtered gifts for the others; the method argument is used only for logging.
     */
    private void updateAllGiftList(String method) {
        Logger.d(tag, "call updateAllGiftList method by ---->" + method);
        // Hides the loading text once the pager has pages, so with zero labels it stays visible.
        if (isPagerReady() && giftPagerAdapter.getCount() > 0) {
            View loadingView = tvGiftLoading;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(loadingView, View.GONE);
            }
            for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
                if (storeGiftLabels.size() < i) {
                    return;
                }
                View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(i), i);
                if (view != null) {
                    GiftLabel storeLabel = storeGiftLabels.get(i);
                    // The five-argument key defaults updateAll to true, so reused adapters fully
                    // replace their items.
                    GiftPageKey key = new GiftPageKey(storeLabel.getLabelId(), landscape, i, 0, false);
                    bindGiftList(view, storeLabel.getLabelId() == GiftLabel.TYPE_BACKPACK ? getCurrentPackList()
                            : getCurrentLabels().get(i).getFilteredGifts(getLabelFilter()), key);
                }
            }
        }
    }

    /**
     * The pack branch reads the item again from the adapter at the clicked position rather than
     * using the passed object.
     */
    private void onGiftItemClick(GiftAdapterNew adapter, Object item, int position) {
        if (item instanceof PanelGift) {
            onStoreGiftClick(adapter, (PanelGift) item, position);
        } else if (item instanceof LiveUpdateInfo) {
            onPackListItemClick(adapter, (LiveUpdateInfo) adapter.getItem(position), position);
        }
    }

    /**
     * Makes sure the gifto label exists before the pager redraws, so a gifto tab is never drawn
     * without its label object.
     */
    private void refreshGiftPager() {
        if (isPagerReady()) {
            ensureGiftoLabel();
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Room owner uid, or 0 when room info is unknown; comparing it with getRid decides between the
     * owner and send-to-other lists.
     */
    private long getAuthorUid() {
        RoomInfoModel roomInfo = this.roomInfoModel;
        if (roomInfo != null) {
            return roomInfo.getUid();
        }
        return 0L;
    }

    private void selectGiftInList(RecyclerView giftListView, PanelGift giftModel2) {
        // giftPosition is the index in the label's unfiltered gifts, while the index passed to
        // onStoreGiftClick below is taken from the filtered list, which is what the adapter holds.
        giftListView.smoothScrollToPosition(giftPosition);
        if (giftListView.getAdapter() == null) {
            return;
        }
        onStoreGiftClick((GiftAdapterNew) giftListView.getAdapter(), giftModel2,
                storeGiftLabels.get(labelPosition).getFilteredGifts(getLabelFilter()).indexOf(giftModel2));
        Logger.d(tag, "setSelectGift onStoreListItemClick labelPosition = " + labelPosition);
    }

    private void notifyGiftItemChanged(int labelIndex, PanelGift giftModel2) {
        notifyGiftItemChanged(labelIndex, giftModel2, null);
    }

    /**
     * Runs 500 ms after setSelectGift switched pages and posts again to the list, so the page view
     * exists and has been laid out before scrolling.
     */
    private void selectGiftInView(PanelGift giftModel2) {
        View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(labelPosition), labelPosition);
        Logger.d(tag, "setSelectGift view = " + view);
        if (view == null) {
            return;
        }
        RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
        Logger.d(tag, "setSelectGift giftList = " + giftListView);
        giftListView.post(() -> selectGiftInList(giftListView, giftModel2));
    }

    /**
     * Finds the gift's index in the label's unfiltered gifts and uses it as the adapter position;
     * the payload lets the adapter redraw part of the row, and any exception is logged so a timer
     * tick cannot crash.
     */
    private void notifyGiftItemChanged(int labelIndex, PanelGift giftModel2, @Nullable String payload) {
        try {
            if (isPagerReady()) {
                // A label index past the current list (for example after a switch to the shorter
                // send-to-other list) is ignored.
                if (labelIndex >= storeGiftLabels.size()) {
                    return;
                }
                GiftLabel storeLabel = storeGiftLabels.get(labelIndex);
                List<PanelGift> gifts = storeLabel.getGifts();
                if (EmptyChecks.isEmpty(gifts)) {
                    return;
                }
                int itemIndex = gifts.indexOf(giftModel2);
                if (itemIndex < 0) {
                    return;
                }
                View view = giftPagerAdapter.findLabelView(storeLabel, labelIndex);
                if (view != null) {
                    RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                    // The notification is posted to the list so it runs on the UI thread after any
                    // pending layout. Callers include the gold timer tick and the free-gift
                    // runnable.
                    giftListView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (giftListView != null) {
                                RecyclerView.Adapter adapter = (GiftAdapterNew) giftListView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemChanged(itemIndex, payload);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Applies gold gifts only to labels whose index exists; with three labels, index 2 is applied
     * and index 3 is skipped.
     */
    private void mergeGiftGoldData() {
        // Gold gifts are merged only when BuildVariant.isLudo() is true.
        if (!BuildVariant.isLudo()) {
            Logger.d("GiftGold", "no mergingGiftData not ludo");
            return;
        }
        Logger.d("GiftGold", "mergingGiftData");
        GiftGoldResponse response = this.giftGoldResponse;
        if (response != null) {
            List<GoldLabelItem> goldLabels = response.getLabels();
            if (storeGiftLabels.size() > 0 && EmptyChecks.isNotEmpty(goldLabels)) {
                for (GoldLabelItem goldLabel : goldLabels) {
                    Integer labelIndex = goldLabel.getLabelIndex();
                    if (labelIndex != null && storeGiftLabels.size() > labelIndex.intValue()) {
                        storeGiftLabels.get(labelIndex).setGoldGifts(goldLabel.getGoldGifts());
                        // Also inserts the gifts into the adapter of an already visible page,
                        // because setGoldGifts alone does not rebind a page.
                        updateGiftGoldList(labelIndex, goldLabel.getGoldGifts());
                    }
                }
            } else {
                Logger.d("GiftGold", "storeGiftLabels == null or GiftGoldLabelLists == null");
            }
        } else {
            Logger.d("GiftGold", "giftGoldLabelListResponse == null ");
        }
    }

    /**
     * Drops gold gifts the adapter already shows, then inserts the rest at the top; nothing
     * happens unless the label's page view and adapter exist, and failures go to the crash
     * reporter.
     */
    private void updateGiftGoldList(int labelIndex, List<GoldGiftModel> goldGiftModels) {
        try {
            Logger.d("GiftGold", "updateGiftList ");
            if (isPagerReady()) {
                if (labelIndex >= storeGiftLabels.size()) {
                    return;
                }
                View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(labelIndex), labelIndex);
                if (view != null) {
                    RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                    if (giftListView != null) {
                        GiftAdapterNew adapter = (GiftAdapterNew) giftListView.getAdapter();
                        if (adapter != null) {
                            List<?> dataList = adapter.getDataList();
                            // Walks backward so removing an item does not shift the ones still to
                            // be checked.
                            for (int i = goldGiftModels.size() - 1; i >= 0; i--) {
                                PanelGift giftModel2 = goldGiftModels.get(i);
                                if (dataList.contains(giftModel2)) {
                                    goldGiftModels.remove(giftModel2);
                                    Logger.d("GiftGoldContains", "存在相同数据 remove 不添加 " + giftModel2.getName());
                                }
                            }
                            if (goldGiftModels.size() > 0) {
                                adapter.addItems(0, goldGiftModels, true);
                            }
                            Logger.d("GiftGold", "updateGiftList adapter notify size : " + goldGiftModels.size());
                        } else {
                            Logger.d("GiftGold", "updateGiftList adapter == null ");
                        }
                    }
                } else {
                    Logger.d("GiftGold", "updateGiftList adapter get view  == null ");
                }
            }
        } catch (Exception e) {
            Logger.d("GiftGold", "updateGiftList error : " + e.getMessage());
            e.printStackTrace();
            CrashReporter.instance.recordException2(e);
        }
    }

    /**
     * The send-to-other pack list is used only when sending to someone other than the room owner;
     * sending to the owner uses the full list.
     */
    private List<LiveUpdateInfo> getCurrentPackList() {
        Logger.d(tag, "getCurrentPackList isSendToOther = " + sendToOther + ",getRid = " + getRid() + ",getAuthorUid= " + getAuthorUid());
        return sendToOther && getRid() != getAuthorUid() ? sendToOtherPackList : packList;
    }

    private void notifyPagerChanged() {
        GiftPagerAdapter adapter = giftPagerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only pack sends (send type 1) that have a result change counts: a multi-mic batch updates
     * each returned grid, and a single send updates the request's grid.
     */
    private void updatePackAmount(GiftInfo giftInfo) {
        if (giftInfo != null && giftInfo.getPackResult() != null && giftInfo.getSendType() == 1) {
            if (giftInfo.getPackMultiRequest() != null) {
                if (EmptyChecks.isNotEmpty(giftInfo.getPackResult().getGridAmounts())) {
                    for (PackMultiGiftBatchSend.GridAmount gridAmount : giftInfo.getPackResult().getGridAmounts()) {
                        Logger.d(tag, "updatePackAmount PackMultiGiftBatchSend GridAmount = " + gridAmount);
                        updatePackCount(gridAmount.getGridId(), gridAmount.getLeftAmount(), giftInfo.getGiftId());
                    }
                }
            } else if (giftInfo.getPackRequest() != null) {
                updatePackCount(giftInfo.getPackRequest().getGridId(), giftInfo.getPackResult().getLeftAmount(), giftInfo.getGiftId());
            }
        }
    }

    // 只刷新当前已创建的背包页
    private void refreshVisibleGiftItems(boolean updateAll) {
        // Checks the tag against a fresh key and isBackpack, so only an inflated backpack page is
        // rebound; tickTask calls this every second with updateAll false.
        if (isPagerReady()) {
            for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
                if (storeGiftLabels.size() < i) {
                    return;
                }
                View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(i), i);
                if (view != null && view.getTag() != null
                        && view.getTag().equals(giftPagerAdapter.createPageKey(storeGiftLabels.get(i), i))
                        && ((GiftPageKey) view.getTag()).isBackpack()) {
                    GiftPageKey key = giftPagerAdapter.createPageKey(storeGiftLabels.get(i), i);
                    key.setUpdateAllItem(updateAll);
                    bindGiftList(view, getCurrentPackList(), key);
                }
            }
        }
    }

    /**
     * Matches by grid id in packList only; a left amount above 0 updates the entry, 0 or less
     * removes it, and the listener hears when no entry of that gift is left. The pages are
     * refreshed even when no grid matched.
     */
    private void updatePackCount(String gridId, int leftAmount, long giftId) {
        for (LiveUpdateInfo packModel : packList) {
            if (!TextUtils.equals(packModel.getGridId(), gridId)) {
                continue;
            }
            if (leftAmount > 0) {
                packModel.setAmount(leftAmount);
            } else {
                removePackItem(packModel);
                if (!hasPackGift(giftId)) {
                    GiftItemClickListener listView = liveListView;
                    if (listView != null) {
                        listView.updatePackAmount();
                        Logger.d(tag, "updatePackListAfterBuy nomore gift in pack");
                    }
                }
            }
            break;
        }
        refreshPackListView();
    }

    /**
     * Returns the smallest count option; amounts 10, 1 and 99 give 1. With no options it returns
     * defaultNumber, which is null before initViews.
     */
    private LiveNumberModel getMinNumber() {
        LiveNumberModel minNumber = defaultNumber;
        if (EmptyChecks.isNotEmpty(numbers)) {
            for (LiveNumberModel model : numbers) {
                if (minNumber == null || minNumber.getAmount() > model.getAmount()) {
                    minNumber = model;
                }
            }
        }
        return minNumber;
    }

    /**
     * Clears the selection before switching mode, so no selection crosses tabs; the listener and
     * the label-change listener are told the new page afterward, and any exception is logged.
     */
    private void onGiftPageSelected(int position) {
        boolean isGiftoLabel = false;
        try {
            packTabSelected = false;
            resetStatus();
            GiftLabel label = storeGiftLabels.get(position);
            // The label id picks the mode: gifto, backpack, or diamond store for all other labels.
            if (storeGiftLabels.size() > position && label.getLabelId() == GiftLabel.TYPE_GIFTO) {
                showGiftoMode(position);
                isGiftoLabel = true;
            } else if (storeGiftLabels.size() > position && label.getLabelId() == GiftLabel.TYPE_BACKPACK) {
                AnalyticsTracker.onEvent("chatroom_bag_click");
                showBackpackMode(position);
            } else {
                AnalyticsTracker.onEvent("chatroom_gift_click");
                showDiamondMode(position);
            }
            GiftItemClickListener listView = liveListView;
            if (listView != null) {
                listView.onPageSwitch(position, label);
            }
            LiveGiftTopHolder.LabelChangeListener listener = labelChangeListener;
            if (listener != null) {
                listener.onGiftoLabel(isGiftoLabel);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * The listener is told of every click, including invalid or expired entries, before they are
     * rejected; expiry is judged against packTime.
     */
    private void onPackListItemClick(GiftAdapterNew adapter, @NonNull LiveUpdateInfo item, int position) {
        Logger.d(tag, "onPackListItemClick packItem = " + item + ",position=  " + position);
        GiftItemClickListener listView = liveListView;
        if (listView != null) {
            listView.onPackListItemClick(item, position);
        }
        if (item.isInvalid()) {
            return;
        }
        if (item.isExpired(packTime)) {
            return;
        }
        if (item instanceof GiftPack) {
            // A pack gift whose gift is not in giftById cannot be shown or sent, so the click is
            // dropped.
            PanelGift giftModel2 = giftById.get(item.getGiftId());
            if (giftModel2 == null) {
                return;
            }
            // Type 1 marks a pack send, which skips the VIP check and changes the send-to-all rule
            // in canSendGift.
            if (!canSendGift(giftModel2, 1)) {
                return;
            }
            onGiftSelected(giftModel2, 1, item);
        } else {
            LiveGiftTopHolder topHolder = this.liveTopHolder;
            // A non-gift pack item is blocked in multi-mic mode unless exactly one mic is picked.
            if (topHolder != null && topHolder.isMultiMicMode() && !this.liveTopHolder.isSingleSelected()) {
                getManager().showToastShort(R.string.pack_multi_pro_hint);
                return;
            }
            GiftItemClickListener sendView = liveListView;
            if (sendView != null) {
                sendView.giftChecked(true);
            }
            setGiftButtonEnabled(false);
        }
        BaseLiveView liveView = baseLiveView;
        if (liveView != null) {
            liveView.onPackItemClick(item, position);
        }
        // Pack and store selection never both hold: picking a pack entry clears the store gift,
        // and picking a new index resets the count.
        selectedGift = null;
        if (position != selectedPackIndex) {
            resetNumberSelection();
        }
        selectedPackIndex = position;
        adapter.setSelectedPosition(position);
    }

    /**
     * Adds only ids that are not known yet, so gifts from the main list keep their entries.
     */
    private void cachePackGifts(List<PanelGift> gifts) {
        if (EmptyChecks.isEmpty(gifts)) {
            return;
        }
        for (PanelGift giftModel2 : gifts) {
            long giftId = giftModel2.getGiftId();
            LongSparseArray<PanelGift> gifts2 = giftById;
            long key = giftId;
            if (gifts2.get(key) == null) {
                giftById.put(key, giftModel2);
            }
        }
    }

    private void refreshPackPage() {
        if (giftPagerAdapter != null) {
            refreshVisibleGiftItems(true);
        }
    }

    /**
     * Gates the click through canSendGift; a red-pack entry opens its own flow (message 1055)
     * without becoming the selection, and any other gift becomes selected and clears the pack
     * selection.
     */
    private void onStoreGiftClick(GiftAdapterNew adapter, PanelGift giftModel2, int position) {
        if (!canSendGift(giftModel2, 0)) {
            return;
        }
        if (giftModel2.isRedPackEntry()) {
            // liveListView is used here without a null check, so it must be set before red-pack
            // entries can be clicked.
            if (liveListView.canSendRedPack(giftModel2)) {
                getManager().sendEmptyMessage(1055);
            }
            return;
        }
        boolean isDecor = giftModel2.getType() == 24;
        selectedPackIndex = -1;
        adapter.setSelectedPosition(position);
        onGiftSelected(giftModel2, 0, null);
        // A guide gift (type 16) always sends the default count.
        if (16 == giftModel2.getType()) {
            resetNumberSelection();
        }
        // Decor gifts (type 24) go only to the decor callback, while other gifts notify both the
        // list listener and the live view.
        if (isDecor) {
            GiftItemClickListener listView = liveListView;
            if (listView != null) {
                listView.onDecorListItemClick(giftModel2, position);
            }
        } else {
            GiftItemClickListener listView = liveListView;
            if (listView != null) {
                listView.onStoreListItemClick(giftModel2, position);
            }
            BaseLiveView liveView = baseLiveView;
            if (liveView != null) {
                liveView.onGiftClick(giftModel2, position);
            }
        }
    }

    /**
     * In landscape game mode the page holds an inner pager and point row; otherwise it holds one
     * RecyclerView.
     */
    private void bindGiftList(View view, List list, GiftPageKey key, boolean resetSelection) {
        if (isLandscapeGame()) {
            bindInsidePager((ViewPager) view.findViewById(R.id.vpInsideGifts), (LinearLayout) view.findViewById(R.id.llPoints), list,
                    key);
        } else {
            bindGiftRecycler((RecyclerView) view.findViewById(R.id.rvGifts), list, key, resetSelection);
        }
    }

    /**
     * Removes the entry from both pack lists, clears the pack selection, disables sending and
     * resets the count; the empty page shows only when the full list is empty.
     */
    private void removePackItem(LiveUpdateInfo packModel) {
        packList.remove(packModel);
        sendToOtherPackList.remove(packModel);
        selectedPackIndex = -1;
        setGiftSendEnabled(false);
        if (packList.size() == 0) {
            showPackEmpty();
        }
        resetNumberSelection();
    }

    /**
     * The override wins when it is nonzero; otherwise the session rid, or 0 when there is no
     * session.
     */
    private long getRid() {
        long rid = this.ridOverride;
        if (rid == 0L) {
            RoomSession session = this.roomSession;
            if (session != null) {
                rid = session.getRid();
            } else {
                rid = 0L;
            }
        }
        return rid;
    }

    /**
     * Returns early when no gift is selected, so callers must call it before clearing
     * selectedGift, as resetStatus does; rebinding with resetSelection true clears the highlight
     * on store pages, and the backpack page shows selectedPackIndex again.
     */
    private void resetAllSelectedPosition() {
        if (selectedGift == null) {
            Logger.d(tag, "resetAllSelectedPosition selectedModel is null so return ");
            return;
        }
        for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
            if (storeGiftLabels.size() <= i) {
                return;
            }
            View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(i), i);
            if (view != null) {
                GiftPageKey key = new GiftPageKey(storeGiftLabels.get(i).getLabelId(), landscape, i, 0, false);
                bindGiftList(view, storeGiftLabels.get(i).getLabelId() == GiftLabel.TYPE_BACKPACK ? getCurrentPackList()
                        : storeGiftLabels.get(i).getFilteredGifts(getLabelFilter()), key, true);
            }
        }
    }

    /**
     * Gifto and other red packs keep separate seen flags, so the hint shows once for each kind.
     */
    private boolean isRedpackHintShown() {
        PanelGift gift = selectedGift;
        if (gift != null) {
            if (gift.isGifto()) {
                return redpackGiftoClicked;
            }
            return redpackClicked;
        }
        return false;
    }

    /**
     * Restores the sort button and hides the empty view when packs arrive.
     */
    private void resetPackFilterState() {
        TextView filterView = tvPackFilter;
        if (filterView != null) {
            filterView.setAlpha(1.0F);
            tvPackFilter.setEnabled(true);
        }
        View view = emptyPage;
        if (view != null) {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
    }

    private void initNumberList() {
        numbers = new ArrayList<>();
    }

    /**
     * The checkbox updates dontShowAgain and the confirm button saves it, so ticking the box and
     * then closing by other means saves nothing.
     */
    private void showDecorTipsDialog() {
        if (!UserPreferences.isDecorHintDisabled()) {
            new AlertDialogBuilder(getManager().getContext())
                    .showCheckDialog(R.string.hint, R.string.decor_gift_on_the_fly, R.string.known_not_show_again, R.string.know,
                    new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    if (dontShowAgain) {
                        UserPreferences.setDecorHintDisabled(true);
                    }
                    dialog.dismiss();
                }
            }, new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    dontShowAgain = isChecked;
                }
            });
        }
    }

    /**
     * Built once; its gift list is giftoGifts, which setGiftoGifts fills in place.
     */
    private void ensureGiftoLabel() {
        if (giftoLabel == null) {
            (giftoLabel = new GiftLabel()).setLabelId(GiftLabel.TYPE_GIFTO);
            giftoLabel.setName(getManager().getString(R.string.gifto));
            giftoLabel.setGifts(giftoGifts);
        }
    }

    /**
     * The second button sends message 19010 with the required guard level as arg1.
     */
    private void showGuardianHint(int guardLevel, String guardName) {
        String message = SafeStringFormatter.format(getManager().getString(R.string.guardian_gift_tips), guardName);
        getManager()
                .showAlert("", message, getManager().getString(R.string.cancel),
                getManager().getString(R.string.live_more_guard), new DialogInterface.OnClickListener() {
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
                getManager().sendMessage(getManager().obtainMessage(19010, guardLevel, 0, null));
            }
        });
    }

    private boolean isGiftButtonEnabled() {
        return llGiftNumbers.isEnabled();
    }

    /**
     * Appends the gifto tab (when allowed) and then the backpack tab unless the last label is
     * already the backpack: [A, B] becomes [A, B, Gifto, Backpack], and [A, Backpack] stays as it
     * is. GiftPagerAdapter and switchTab both treat the last page as the backpack.
     */
    private void ensureBackpackLabel() {
        if (storeGiftLabels.size() != 0) {
            List<GiftLabel> labels = storeGiftLabels;
            if (labels.get(labels.size() - 1).getLabelId() == GiftLabel.TYPE_BACKPACK) {
                return;
            }
        }
        addGiftoLabel();
        GiftLabel backpackLabel = new GiftLabel();
        backpackLabel.setLabelId(GiftLabel.TYPE_BACKPACK);
        backpackLabel.setName(getManager().getString(R.string.gift_type_backpack));
        storeGiftLabels.add(backpackLabel);
    }

    /**
     * Matches by gift id over the unfiltered gifts of every current label.
     */
    private boolean containsGift(PanelGift giftModel2) {
        if (EmptyChecks.isNotEmpty(storeGiftLabels)) {
            Iterator<GiftLabel> iterator = storeGiftLabels.iterator();
            while (iterator.hasNext()) {
                for (PanelGift gift : iterator.next().getGifts()) {
                    if (gift.getGiftId() == giftModel2.getGiftId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Dims and disables the sort button while the pack is empty.
     */
    private void showPackEmpty() {
        View view = emptyPage;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        }
        TextView filterView = tvPackFilter;
        if (filterView != null) {
            filterView.setAlpha(0.5F);
            tvPackFilter.setEnabled(false);
        }
    }

    /**
     * The dialog's item order matches the indices that sortPackList expects.
     */
    private void showSortDialog() {
        new AlertDialogBuilder(getManager().context)
                .showListDialog(new Integer[]{R.string.my_pack_sort_default, R.string.my_pack_sort_value,
                R.string.my_pack_sort_expire}, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                sortPackList(which);
            }
        });
    }

    private boolean isInExtraMap(PanelGift giftModel2) {
        return allGiftById.get(giftModel2.getGiftId()) != null;
    }

    /**
     * Refuses when gifto is turned off or in multi-live send, and reports whether it added; it
     * does not check for an existing gifto label, so refreshGiftoLabel checks first.
     */
    private boolean addGiftoLabel() {
        if (!UserPreferences.isGiftoEnabled()) {
            return false;
        }
        if (isMultiLiveSend()) {
            return false;
        }
        ensureGiftoLabel();
        storeGiftLabels.add(giftoLabel);
        notifyPagerChanged();
        return true;
    }

    /**
     * Tells updatePackCount whether any other grid still holds the same gift.
     */
    private boolean hasPackGift(long giftId) {
        if (EmptyChecks.isNotEmpty(packList)) {
            for (LiveUpdateInfo item : packList) {
                if (item.getGiftId() == giftId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMultiLiveSend() {
        return multiLiveSend;
    }

    public void setLiveTopHolder(LiveGiftTopHolder liveTopHolder) {
        this.liveTopHolder = liveTopHolder;
    }

    /**
     * Cancels any previous timer, so only one tick chain runs; it fires at once and then every
     * 1000 ms on the Timer thread and posts tickTask to the manager so the UI work runs on its
     * thread.
     */
    public void startRefreshTimer() {
        cancelRefreshTimer();
        (timer = new Timer()).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getManager().post(tickTask);
            }
        }, 0L, 1000L);
    }

    public void cancelRefreshTimer() {
        Timer refreshTimer = timer;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            timer = null;
        }
    }

    /**
     * True only for a store gift with no pack selection and a type other than decor (24).
     */
    public boolean isNormalStoreGiftSelected() {
        Logger.d(tag, "isNormalStoreGiftSelected packSelectedGiftIndex " + selectedPackIndex + " selectedModel" + selectedGift);
        if (selectedPackIndex < 0) {
            PanelGift gift = selectedGift;
            if (gift != null && gift.getType() != 24) {
                return true;
            }
        }
        return false;
    }

    public void cancelGoldTimer() {
        try {
            Timer limitTimer = this.goldLimitTimer;
            if (limitTimer == null) {
                return;
            }
            limitTimer.cancel();
            this.goldLimitTimer = null;
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Takes the first type-17 gift in label order and remembers that label's index; if none is
     * found, the previous free gift stays. With filterEnabled the countdown is not started.
     */
    public void findFreeGift() {
        outer:
        for (int i = 0; i < storeGiftLabels.size(); i++) {
            for (PanelGift giftModel2 : storeGiftLabels.get(i).getGifts()) {
                if (giftModel2 != null && 17 == giftModel2.getType()) {
                    freeGiftModel = giftModel2;
                    freeGiftPosition = i;
                    break outer;
                }
            }
        }
        if (!filterEnabled) {
            restartFreeGiftTimer();
        }
    }

    public boolean isPackLoaded() {
        return packLoaded;
    }

    /**
     * setAllowUnique and newStyle are set before the labels so pages bound during setGiftLabelList
     * use them; the gift map is set last, before any pack load looks gifts up.
     */
    public void onGiftListData(GiftListData giftListData) {
        newStyle = giftListData.isNewStyle();
        setAllowUnique(giftListData.isAllowUnique());
        setGiftLabelList(giftListData.getLabels());
        setGiftList(giftListData.getGiftList());
        setGiftMap(giftListData.getGiftMap());
    }

    public void setCurrentPage(int position) {
        setCurrentPage(position, true);
    }

    public void sendGift(PanelGift giftModel2, LiveNumberModel numberModel) {
        if (giftModel2.isGifto()) {
            try {
                // An empty balance skips the check; balance "5.5" with price 2 and count 3 needs
                // 6, so the user is sent to the recharge page and nothing is sent. A parse error
                // is logged and the send goes on.
                if (!TextUtils.isEmpty(balanceText)
                        && Double.valueOf(balanceText) < Double.valueOf(giftModel2.getGiftoPrice()) * numberModel.getAmount()) {
                    getManager().showToastSys(R.string.gifto_not_enough);
                    Navigator.openWeb(getManager().getContext(), APIConfigs.getGiftoRechargeUrl());
                    return;
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        if (17 == giftModel2.getType()) {
            AnalyticsTracker.onEvent("chatroom_giftlist_freegift");
        }
        // Gifts that need confirmation send from the dialog callback with the delay choice; others
        // send at once without delay.
        if (giftModel2.needConfirm()) {
            getConfirmDialog().show(new LiveGiftDelayPackSendHolder.OnSendClickListener() {
                @Override
                public void onClick(boolean isDelay) {
                    requestBuyGift(giftModel2, numberModel, isDelay);
                }
            }, giftModel2);
        } else {
            requestBuyGift(giftModel2, numberModel, false);
        }
    }

    public boolean hasSelectedPack() {
        return selectedPackIndex != -1;
    }

    public void bindGiftRecycler(RecyclerView recyclerView, List list, GiftPageKey key) {
        bindGiftRecycler(recyclerView, list, key, false);
    }

    /**
     * Jumps the pager and then calls the onPageCountChanged hook with the page count.
     */
    public void setCurrentPage(int position, boolean smoothScroll) {
        storePackViewPager.setCurrentItem(position, smoothScroll);
        onPageCountChanged(position, giftPagerAdapter.getCount());
    }

    /**
     * On landscape panels the number button stays fully opaque and only its color and arrow
     * change; other panels dim it and reapply the price limit; the listener hears the state in
     * every case.
     */
    public void setGiftSendEnabled(boolean enabled) {
        View view = llGiftNumbers;
        if (view != null) {
            view.setEnabled(enabled);
            if (holderType == TYPE_LANDSCAPE) {
                setGiftButtonEnabled(true);
                if (enabled) {
                    tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_3));
                    ivArrowGift.setBackgroundResource(R.mipmap.im_icon_expand_open);
                } else {
                    ivArrowGift.setBackgroundResource(R.mipmap.im_icon_expand);
                    tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_9));
                }
            } else {
                setGiftButtonEnabled(enabled);
                updateNumberList(selectedGift);
            }
        }
        GiftItemClickListener listView = liveListView;
        if (listView != null) {
            listView.giftChecked(enabled);
        }
    }

    /**
     * Finds the first pack entry with the selected gift's id and disables sending if it has
     * expired; nothing happens when no entry matches.
     */
    public void checkSelectedPackExpired() {
        if (selectedGift != null && hasSelectedPack() && EmptyChecks.isNotEmpty(packList)) {
            Iterator<LiveUpdateInfo> iterator = packList.iterator();
            LiveUpdateInfo item;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                item = iterator.next();
            } while (item.getGiftId() != selectedGift.getGiftId());
            if (item.isExpired(packTime) && isGiftButtonEnabled()) {
                setGiftSendEnabled(false);
            }
        }
    }

    public boolean isRedpackSelected() {
        PanelGift gift = selectedGift;
        return gift != null && gift.getType() == 13;
    }

    /**
     * Reuses the list's adapter when its key equals this one (equality ignores updateAll) and only
     * swaps items and start time; otherwise it builds a new adapter and grid. The backpack always
     * shows selectedPackIndex again, while store pages clear their highlight only on request.
     */
    public void bindGiftRecycler(RecyclerView recyclerView, List list, GiftPageKey key, boolean resetSelection) {
        GiftAdapterNew adapter = (GiftAdapterNew) recyclerView.getAdapter();
        if (adapter != null && adapter.getGiftListener() != null && adapter.getGiftListener().equals(key)) {
            adapter.setStartTime(packTime);
            adapter.replaceItems(list, key.isUpdateAllItem());
            if (adapter.getGiftListener().isBackpack()) {
                adapter.setSelectedPosition(selectedPackIndex);
            } else if (resetSelection) {
                adapter.setSelectedPosition(-1);
            }
            return;
        }
        // The adapter is given the smallest count option and the click callback, and the layout
        // uses spanCount as it stands right now.
        GiftAdapterNew newAdapter = new GiftAdapterNew(getManager(), key, list, holderType, allowUnique, getMinNumber(), newStyle,
                (itemAdapter, item, position) -> onGiftItemClick(itemAdapter, item, position));
        int columns = spanCount;
        recyclerView.setLayoutManager(new GridLayoutManager(getManager().context, columns));
        recyclerView.setAdapter(newAdapter);
        if (key.isBackpack()) {
            newAdapter.setSelectedPosition(selectedPackIndex);
        }
        newAdapter.setStartTime(packTime);
    }

    public boolean isSendToOther() {
        return sendToOther;
    }

    public void dismissNumberList() {
        PopupWindow window = popupNumbers;
        if (window != null && window.isShowing()) {
            popupNumbers.dismiss();
        }
    }

    public boolean isPackTabSelected() {
        return packTabSelected;
    }

    /**
     * Extra gifts only refresh their model. For normal gifts, each page that already has a view is
     * searched for the gift, and the first matching row (a store gift or a GiftPack with that id)
     * is redrawn with the icon payload; landscape game pages are not searched.
     */
    public void setGiftWebpDownloaded(ToggleState giftDownloadCompleteEvent) {
        if (giftDownloadCompleteEvent == null) {
            return;
        }
        Logger.d(tag, "setGiftWebpDownloaded giftDownloadCompleteEvent = " + giftDownloadCompleteEvent.getGiftId());
        if (giftDownloadCompleteEvent.isExtraGift()) {
            PanelGift giftModel2 = allGiftById.get(giftDownloadCompleteEvent.getGiftId());
            if (giftModel2 instanceof GiftAnimationResource) {
                GiftAnimationResource animationResource = (GiftAnimationResource) giftModel2;
                animationResource.downloadIfNeeded();
                Logger.d(tag,
                        "setGiftWebpDownloaded 找到 并更新 id " + giftModel2.getGiftId() + " is in cache " + animationResource.isWebpGiftInCache()
                        + " couldAnimShow=" + animationResource.couldAnimShow());
            }
        } else {
            PanelGift giftModel2 = giftById.get(giftDownloadCompleteEvent.getGiftId());
            if (giftModel2 instanceof GiftAnimationResource) {
                ((GiftAnimationResource) giftModel2).downloadIfNeeded();
                Logger.d(tag, "setGiftWebpDownloaded 找到 并更新 giftModel = " + giftModel2.toString());
            }
            if (giftPagerAdapter == null) {
                return;
            }
            for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
                if (storeGiftLabels.size() < i) {
                    return;
                }
                View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(i), i);
                if (view != null) {
                    GiftLabel storeLabel = storeGiftLabels.get(i);
                    if (EmptyChecks.isNotEmpty(storeLabel.getGifts()) && !isLandscapeGame()) {
                        for (int j = 0; j < storeLabel.getGifts().size(); j++) {
                            PanelGift giftModel = storeLabel.getGifts().get(j);
                            if (giftModel.getGiftId() == giftDownloadCompleteEvent.getGiftId()) {
                                if (giftModel instanceof GiftAnimationResource) {
                                    ((GiftAnimationResource) giftModel).downloadIfNeeded();
                                }
                                RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                                if (giftListView != null) {
                                    GiftAdapterNew adapter = (GiftAdapterNew) giftListView.getAdapter();
                                    if (adapter != null && EmptyChecks.isNotEmpty(adapter.getDataList())) {
                                        int itemPosition = -1;
                                        for (int k = 0; k < adapter.getDataList().size(); k++) {
                                            Object item = adapter.getDataList().get(k);
                                            if (item instanceof GiftAnimationResource
                                                    ? ((GiftAnimationResource) item).getGiftId() == giftDownloadCompleteEvent.getGiftId()
                                                    : item instanceof GiftPack && ((GiftPack) item).getGiftId() == giftDownloadCompleteEvent.getGiftId()) {
                                                itemPosition = k;
                                                break;
                                            }
                                        }
                                        if (itemPosition >= 0) {
                                            adapter.notifyItemChanged(itemPosition, "giftDownloadIcon");
                                        }
                                        Logger.d(tag,
                                                "setGiftWebpDownloaded position = " + i + " ,childe position = " + itemPosition
                                                + " has update item giftModel = " + giftModel);
                                    }
                                }
                                // Only the first match per label is handled before moving to the
                                // next page.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first invalid entry it reaches and then refreshes; later invalid entries stay
     * until another call.
     */
    public void removeInvalidPack() {
        if (EmptyChecks.isNotEmpty(packList) && giftPagerAdapter != null) {
            Iterator<LiveUpdateInfo> iterator = packList.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }
            } while (!iterator.next().isInvalid());
            iterator.remove();
            refreshVisibleGiftItems(true);
            getManager().sendEmptyMessage(2034);
        }
    }

    public boolean isNormalGiftSelected() {
        return selectedGift != null && selectedPackIndex < 0;
    }

    /**
     * Keeps the same list object because the gifto label was built on it; onGiftoGiftUpdate then
     * redraws the pages.
     */
    public void setGiftoGifts(List<PanelGift> gifts) {
        giftoGifts.clear();
        giftoGifts.addAll(gifts);
    }

    public void reportGiftValue(PanelGift giftModel2) {
        if (giftModel2 != null) {
            // Price bands: 10 to 200, 201 to 999, and 1000 or more; price 5 logs nothing, 200 logs
            // the first band and 500 the second.
            if (giftModel2.getPrice() >= 10 && giftModel2.getPrice() <= 200) {
                AnalyticsTracker.logEvent("user_sendgiftvalue10");
            } else if (giftModel2.getPrice() > 200 && giftModel2.getPrice() <= 999) {
                AnalyticsTracker.logEvent("user_sendgiftvalue201");
            } else if (giftModel2.getPrice() >= 1000) {
                AnalyticsTracker.logEvent("user_sendgiftvalue1000");
            }
        }
    }

    /**
     * The first non-empty call adopts the passed array itself; later calls copy entries in, so an
     * id already present is overwritten.
     */
    public void mergeAllGifts(LongSparseArray<PanelGift> gifts) {
        if (gifts != null) {
            LongSparseArray<PanelGift> current = allGiftById;
            if (current != null && current.size() != 0) {
                for (int i = 0; i < gifts.size(); i++) {
                    allGiftById.put(gifts.keyAt(i), gifts.get(gifts.keyAt(i)));
                }
            } else {
                allGiftById = gifts;
            }
        }
    }

    public void setLandscapeState(boolean gameMode, boolean landscape) {
        this.gameMode = gameMode;
        this.landscape = landscape;
    }

    /*金币礼物余额刷新*/
    public void setBalanceText(String text) {
        balanceText = text;
        // The text is always stored but shown only while the current page is the gifto tab; other
        // tabs show diamonds or gold.
        if (giftPagerAdapter != null && tvMoney != null && storeGiftLabels.size() > storePackViewPager.getCurrentItem()) {
            if (storeGiftLabels.get(storePackViewPager.getCurrentItem()).getLabelId() != GiftLabel.TYPE_GIFTO) {
                return;
            }
            refreshBalanceText();
        }
    }

    /**
     * Removes any pending copy before posting, so only one countdown chain runs.
     */
    public void restartFreeGiftTimer() {
        if (freeGiftModel != null) {
            getManager().removeCallbacks(freeTimerRunnable);
            getManager().post(freeTimerRunnable);
        }
    }

    public void setLabelChangeListener(LiveGiftTopHolder.LabelChangeListener listener) {
        labelChangeListener = listener;
    }

    public void setGuardLevel(int guardLevel) {
        guardLevelLimit = guardLevel;
    }

    public GiftCountListener getGiftCountListener() {
        return giftCountListener;
    }

    /**
     * Saves the flag that matches the selected gift's kind; with no selection nothing changes.
     */
    public void markRedpackHintShown() {
        PanelGift gift = selectedGift;
        if (gift != null) {
            if (gift.isGifto()) {
                redpackGiftoClicked = true;
                SharedPreferences preferences = prefs;
                if (preferences != null) {
                    preferences.edit().putBoolean(redpackGiftoKey, true).apply();
                }
            } else {
                redpackClicked = true;
                SharedPreferences preferences = prefs;
                if (preferences != null) {
                    preferences.edit().putBoolean(redpackKey, true).apply();
                }
            }
        }
    }

    /**
     * A multi-send totals price × count × selected mics: price 10, count 5 and 3 mics give 150; a
     * single send gives price × count. The price is cast to int, and selectNumber must not be
     * null.
     */
    public int getTotalPrice() {
        if (selectedGift != null) {
            LiveGiftTopHolder topHolder = this.liveTopHolder;
            int price;
            int count;
            if (topHolder != null && topHolder.isMultiSend()) {
                price = (int) selectedGift.getPrice() * selectNumber.getAmount();
                count = this.liveTopHolder.getSelectedMics().size();
            } else {
                price = (int) selectedGift.getPrice();
                count = selectNumber.getAmount();
            }
            return price * count;
        }
        return 0;
    }

    /**
     * Reuses the inner adapter when the key matches, it has pages and the item count is unchanged
     * (or the list is null), and then rebinds each inner page found by tag; otherwise it installs
     * a new adapter and page dots.
     */
    public void bindInsidePager(ViewPager pager, LinearLayout pointsLayout, List list, GiftPageKey key) {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            InsidePagerAdapter insideAdapter = (InsidePagerAdapter) adapter;
            if (insideAdapter.pageKey.equals(key) && adapter.getCount() != 0 && (list == null || list.size() == insideAdapter.getItemCount())) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    View page = pager.findViewWithTag(key.forInside(i));
                    if (page != null) {
                        List pageGifts = insideAdapter.getPageGifts(i);
                        bindGiftRecycler((RecyclerView) page.findViewById(R.id.rvGifts), pageGifts, key.forInside(i), false);
                    }
                }
                return;
            }
        }
        pager.setAdapter(new InsidePagerAdapter(getManager(), this, list, key));
        new PagePointHelper(pager, pointsLayout, getManager().getContext());
    }

    /**
     * A negative balance means the response carried none, so it is ignored.
     */
    public void onBalanceChanged(GiftInfo giftInfo) {
        long balance = giftInfo.getBalance();
        if (balance >= 0L) {
            setDiamondBalance(balance);
        }
    }

    /**
     * Built on first use from rootView, so initViews must run first.
     */
    public LiveGiftDelayPackSendHolder getConfirmDialog() {
        if (giftConfirmDialog == null) {
            giftConfirmDialog = new LiveGiftDelayPackSendHolder(getManager(), rootView);
        }
        return giftConfirmDialog;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * The lambda reads sendToOther, filterEnabled and holderType on every call, so mode changes
     * apply without making a new filter.
     */
    public GiftLabel.GiftFilter getLabelFilter() {
        if (labelFilter == null) {
            labelFilter = giftModel2 -> isGiftSelectable(giftModel2);
        }
        return labelFilter;
    }

    public void refreshPackList() {
        refreshPackListView();
    }

    /**
     * Only a positive balance is stored and shown; 0 is ignored.
     */
    public void setDiamondBalance(long diamond) {
        if (diamond > 0L) {
            UserPreferences.setDiamond(diamond);
            refreshBalance();
        }
    }

    /**
     * The indices refer to the unfiltered gifts of the current labels; out-of-range upper indices
     * return null.
     */
    public PanelGift findGift(int labelIndex, int giftIndex) {
        List<GiftLabel> labels = getCurrentLabels();
        if (labelIndex < labels.size() && giftIndex < labels.get(labelIndex).getGifts().size()) {
            return labels.get(labelIndex).getGifts().get(giftIndex);
        }
        return null;
    }

    /**
     * With only one page and no pack loaded yet, message 2034 is sent before the backpack rebind;
     * errors from the rebind are logged.
     */
    public void refreshPackListView() {
        GiftPagerAdapter adapter = giftPagerAdapter;
        if (adapter != null && adapter.getCount() == 1 && !isPackLoaded()) {
            getManager().sendEmptyMessage(2034);
        }
        try {
            refreshVisibleGiftItems(true);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * The backpack and gifto tabs show no diamond balance, so they are left alone.
     */
    public void refreshBalance() {
        if (storePackViewPager != null && storeGiftLabels.size() > storePackViewPager.getCurrentItem()) {
            int labelId = storeGiftLabels.get(storePackViewPager.getCurrentItem()).getLabelId();
            if (labelId == GiftLabel.TYPE_BACKPACK || labelId == GiftLabel.TYPE_GIFTO) {
                return;
            }
        }
        updateBalanceView();
    }

    public PanelGift getGiftById(long giftId) {
        return giftById.get((int) giftId);
    }

    /**
     * Updates the balance and clears a selected free gift, then resolves the sent gift (send type
     * 5 from the extra map); after reporting, a guide gift hides its kind, a free gift restarts
     * its countdown and a decor gift shows its tips. Pack counts change only for send type 1.
     */
    public void onGiftSent(GiftInfo giftInfo) {
        onBalanceChanged(giftInfo);
        clearFreeGiftSelection();
        PanelGift giftModel2;
        if (giftInfo.getSendType() == 5) {
            giftModel2 = getExtraGiftById(giftInfo.getGiftId());
        } else {
            giftModel2 = getGiftById(giftInfo.getGiftId());
        }
        if (giftModel2 != null) {
            reportGiftValue(giftModel2);
            onGuideGiftSent(giftModel2);
            int type = giftModel2.getType();
            if (type != 17) {
                if (type == 24) {
                    showDecorTipsDialog();
                }
            } else {
                consumeFreeGift();
            }
        }
        if (giftInfo.getSendType() == 1) {
            updatePackAmount(giftInfo);
        }
    }

    public void setMultiLiveSend(boolean multiLiveSend) {
        this.multiLiveSend = multiLiveSend;
    }

    public SwipableViewPager getGiftPager() {
        return storePackViewPager;
    }

    /**
     * Only notifies existing adapters and stops at the first page without a view or adapter; the
     * new count is used by GridLayoutManagers created in later binds.
     */
    public void setSpanCount(int count) {
        spanCount = count;
        if (isPagerReady()) {
            for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
                if (storeGiftLabels.size() < i) {
                    return;
                }
                View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(i), i);
                if (view == null) {
                    return;
                }
                RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                if (giftListView == null || giftListView.getAdapter() == null) {
                    return;
                }
                giftListView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setPagerChangeListener(PagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    public PanelGift getExtraGiftById(long giftId) {
        return allGiftById.get((int) giftId);
    }

    /**
     * Stops both timers and the free-gift chain before releasing adapters on inflated pages,
     * including each inner page in landscape game mode; errors are logged.
     */
    public void releaseGiftList() {
        cancelGoldTimer();
        cancelRefreshTimer();
        getManager().removeCallbacks(freeTimerRunnable);
        try {
            GiftPagerAdapter adapter = giftPagerAdapter;
            if (adapter != null && adapter.getCount() > 0) {
                for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
                    if (storeGiftLabels.size() < i) {
                        return;
                    }
                    View view = giftPagerAdapter.findLabelView(storeGiftLabels.get(i), i);
                    if (view != null) {
                        if (isLandscapeGame()) {
                            ViewGroup pager = (ViewPager) view.findViewById(R.id.vpInsideGifts);
                            if (pager.getChildCount() > 0) {
                                for (int j = 0; j < pager.getChildCount(); j++) {
                                    RecyclerView giftListView = (RecyclerView) pager.getChildAt(j).findViewById(R.id.rvGifts);
                                    if (giftListView.getAdapter() != null && giftListView.getAdapter() instanceof GiftAdapterNew) {
                                        ((GiftAdapterNew) giftListView.getAdapter()).release();
                                    }
                                }
                            }
                        } else {
                            RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                            if (giftListView.getAdapter() != null && giftListView.getAdapter() instanceof GiftAdapterNew) {
                                ((GiftAdapterNew) giftListView.getAdapter()).release();
                            }
                        }
                    }
                }
            }
            Logger.i("gift_list LiveGiftPublicHolder onDestroy");
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * An empty list is ignored, so the previous options stay.
     */
    public void setNumberModels(List<LiveNumberModel> liveNumberModels) {
        if (EmptyChecks.isEmpty(liveNumberModels)) {
            return;
        }
        numbers.clear();
        numbers.addAll(liveNumberModels);
        NumberListAdapter adapter = this.numberAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * Redraws the pages first so findFreeGift and the guide check see the bound data.
     */
    public void onGiftModelsUpdate() {
        notifyPagerChanged();
        updateAllGiftList("onGiftModelsUpdate");
        findFreeGift();
        hasGuideGift = hasGuideGiftInList();
    }

    public void setOnGiftItemClickListener(GiftItemClickListener liveListView) {
        this.liveListView = liveListView;
    }

    public void setBaseLiveView(BaseLiveView baseLiveView) {
        this.baseLiveView = baseLiveView;
    }

    public PagerChangeListener getPagerChangeListener() {
        return pagerChangeListener;
    }

    public void onGiftoGiftUpdate() {
        refreshGiftPager();
        updateAllGiftList("onGiftoGiftUpdate");
    }

    /**
     * Resets the local tick base so the next tick adds only the time since the server value
     * arrived.
     */
    public void setPackTime(long packTime) {
        this.packTime = packTime;
        lastTickTime = System.currentTimeMillis();
    }

    /**
     * Uid, ridOverride, gift id and current millis joined by dashes: uid 42, override 0 and gift 7
     * give "42-0-7-" followed by the millis. It uses the raw override, not getRid.
     */
    public String buildTransactionId(long giftId) {
        return UserPreferences.getUid() + "-" + ridOverride + "-" + giftId + "-" + System.currentTimeMillis();
    }

    public String getOrientationTag() {
        return new StringBuilder().append("orientation:").append(isLandscapeGame() ? "1" : "0").toString();
    }

    /**
     * Passes gift id 0, so the sold-out callback depends on whether any entry with id 0 remains.
     */
    public void onPackUseResponse(PackUseResponse packProUse) {
        if (packProUse != null && packProUse.getResponse() != null && packProUse.getResponse().getResult() != null) {
            Logger.d("giftBuy", "onPackProUseResponse " + packProUse);
            if (packProUse.getPackItem() != null) {
                updatePackCount(packProUse.getPackItem().getGridId(), packProUse.getResponse().getResult().getLeftAmount(), 0L);
            }
        }
    }

    public void setPackLoaded(boolean packLoaded) {
        this.packLoaded = packLoaded;
    }

    public TextView getPackFilterView() {
        return tvPackFilter;
    }

    /**
     * Sets the time first so expiry uses server time, caches the pack's gifts before the entries
     * are matched to them, then restarts the tick timer.
     */
    public void onPackResponse(PackResponse packResponse) {
        Logger.d(tag, "onPackResponse pack = " + packResponse);
        setPackTime(packResponse.getTime());
        cachePackGifts(packResponse.getGifts());
        setPackGiftModels(packResponse.getPackList(), false);
        startRefreshTimer();
    }

    /**
     * keepLoadState true keeps the loaded flag as it was.
     */
    public void setPackGiftModels(List<LiveUpdateInfo> packGiftModels, boolean keepLoadState) {
        if (!keepLoadState) {
            packLoaded = true;
        }
        sendToOtherPackList.clear();
        packList.clear();
        if (EmptyChecks.isEmpty(packGiftModels)) {
            Logger.d(tag, "setPackGiftModels empty");
            showPackEmpty();
        } else {
            Logger.d(tag, "setPackGiftModels size " + packGiftModels.size());
            resetPackFilterState();
            for (LiveUpdateInfo packModel : packGiftModels) {
                // Invalid GiftPack entries and those whose gift is unknown are dropped; on a
                // normal panel the rest join packList, and also the send-to-other list when the
                // gift may go to others.
                if (packModel instanceof GiftPack) {
                    if (packModel.isInvalid()) {
                        continue;
                    }
                    PanelGift giftModel2 = giftById.get(packModel.getGiftId());
                    if (giftModel2 != null) {
                        ((GiftPack) packModel).setGiftModel(giftModel2);
                        if (holderType == TYPE_NORMAL) {
                            packList.add(packModel);
                            if (giftModel2.isSendToOtherEnabled() && giftModel2.canSendToOther(false, true)) {
                                sendToOtherPackList.add(packModel);
                                Logger.d(tag, "setPackGiftModels add to other pack list = " + packModel);
                                continue;
                            }
                            Logger.d(tag, "setPackGiftModels can not add to other pack list = " + packModel);
                            continue;
                        }
                        // Non-normal panels keep a gift pack only when the gift allows showing in
                        // other scenes.
                        if (giftModel2.isPackShowInOther()) {
                            packList.add(packModel);
                        }
                    }
                    continue;
                }
                // Non-gift items (props) appear only on the normal panel.
                if (holderType == TYPE_NORMAL) {
                    packList.add(packModel);
                }
            }
            // The comparator is rebuilt over the current giftById so sorting can resolve every
            // kept entry's gift.
            LiveUpdateInfo.PackComparator comparator = packSorter = new LiveUpdateInfo.PackComparator(giftById);
            Collections.sort(packList, comparator);
            Collections.sort(sendToOtherPackList, packSorter);
            preloadPackGifts();
        }
        refreshPackPage();
    }

    public long getRoomId() {
        return roomId;
    }

    public void dismissPermissionDialog() {
        PermissionDialog dialog = this.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public PanelGift getSelectedGift() {
        return selectedGift;
    }

    public void bindGiftList(View view, List list, GiftPageKey key) {
        bindGiftList(view, list, key, false);
    }

    public LiveNumberModel getSelectedNumber() {
        return selectNumber;
    }

    /**
     * Removes the first entry with the sent gift's id, whatever its amount.
     */
    public void onPackGiftSent(GiftInfo giftInfo) {
        for (LiveUpdateInfo packModel : packList) {
            if (giftInfo.getGiftId() == packModel.getGiftId()) {
                removePackItem(packModel);
                break;
            }
        }
        refreshPackListView();
    }

    /**
     * Mirrors getCurrentPackList's choice of list; an index past the list gives null.
     */
    public LiveUpdateInfo getSelectedPack() {
        try {
            int index = selectedPackIndex;
            if (index < 0) {
                return null;
            }
            if (sendToOther && getRid() != getAuthorUid()) {
                if (index < sendToOtherPackList.size()) {
                    return sendToOtherPackList.get(selectedPackIndex);
                }
            } else if (index < packList.size()) {
                return packList.get(selectedPackIndex);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Hides every guide gift in giftList after one is sent, and redraws the pages only if
     * something changed.
     */
    public void onGuideGiftSent(PanelGift giftModel2) {
        if (giftModel2 == null) {
            return;
        }
        if (16 != giftModel2.getType()) {
            return;
        }
        boolean changed = false;
        for (PanelGift gift : giftList) {
            if (gift != null && 16 == gift.getType()) {
                gift.setShow(false);
                changed = true;
            }
        }
        if (changed) {
            updateAllGiftList("removeFreeGift");
        }
        hasGuideGift = hasGuideGiftInList();
    }

    public void setRidOverride(long ridOverride) {
        this.ridOverride = ridOverride;
    }

    /**
     * First non-null gift of type 28 in giftList, or null.
     */
    public PanelGift findSpecialGift() {
        if (EmptyChecks.isNotEmpty(giftList)) {
            for (PanelGift giftModel2 : giftList) {
                if (giftModel2 != null && 28 == giftModel2.getType()) {
                    return giftModel2;
                }
            }
        }
        return null;
    }

    /**
     * Stops right after removing, because going on with the for-each over the changed list would
     * throw ConcurrentModificationException.
     */
    public void removeGiftoLabel() {
        for (GiftLabel label : storeGiftLabels) {
            if (label.getLabelId() != GiftLabel.TYPE_GIFTO) {
                continue;
            }
            storeGiftLabels.remove(label);
            if (isPagerReady()) {
                giftPagerAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public List<GiftLabel> getCurrentLabels() {
        return storeGiftLabels;
    }

    public void setSelectGift(int labelId, int giftId) {
        Logger.d(tag, "setSelectGift giftId = " + giftId + " labelId = " + labelId + " ,selectedModel = " + selectedGift);
        PanelGift current = selectedGift;
        // Selecting the gift that is already selected does nothing.
        if (current != null && current.getGiftId() == giftId) {
            Logger.d(tag, "setSelectGift return ");
            return;
        }
        if (CollectionUtils2.isNotEmpty(storeGiftLabels)) {
            labelPosition = -1;
            giftPosition = -1;
            for (int i = 0; i < storeGiftLabels.size(); i++) {
                if (storeGiftLabels.get(i).getLabelId() == labelId) {
                    labelPosition = i;
                }
                // 查找 gifto 礼物时只在 gifto 标签内查找
                if (labelId != GiftLabel.TYPE_GIFTO || storeGiftLabels.get(i).getLabelId() == GiftLabel.TYPE_GIFTO) {
                    if (EmptyChecks.isNotEmpty(storeGiftLabels.get(i).getGifts())) {
                        for (int j = 0; j < storeGiftLabels.get(i).getGifts().size(); j++) {
                            PanelGift giftModel2 = storeGiftLabels.get(i).getGifts().get(j);
                            // Only selectable gifts match, so a hidden gift falls back to page 0.
                            if (giftModel2.isSelectable() && giftModel2.getGiftId() == giftId) {
                                giftPosition = j;
                                break;
                            }
                        }
                        if (giftPosition >= 0) {
                            // The label that holds the gift wins over one that only matched
                            // labelId, and the first such label in order ends the search.
                            labelPosition = i;
                        }
                    }
                }
                if (labelPosition >= 0 && giftPosition >= 0) {
                    break;
                }
            }
            Logger.d("gift_list",
                    "setSelectGift labelPosition " + labelPosition + " giftPosition " + giftPosition + " labelId " + labelId + " giftId "
                    + giftId);
            if (labelPosition >= 0 && giftPosition >= 0) {
                // The page switches without animation, and the gift is selected 500 ms later so
                // the page can be built first.
                storePackViewPager.setCurrentItem(labelPosition, false);
                PanelGift giftModel2 = getGiftById(giftId);
                if (giftModel2 == null) {
                    return;
                }
                getManager().postDelayed(() -> selectGiftInView(giftModel2), 500L);
                return;
            }
        }
        storePackViewPager.setCurrentItem(0, false);
    }

    /**
     * Sending is on when a store gift or a pack entry is selected.
     */
    public void refreshSendEnabled() {
        setGiftSendEnabled(hasSelection());
    }

    /**
     * Sends sendNumber, which may be the minimum count picked by selectMinNumber rather than the
     * popup choice.
     */
    public void requestBuyGiftNow() {
        sendGift(selectedGift, sendNumber);
    }

    public void setSelectedGift(PanelGift giftModel2) {
        selectedGift = giftModel2;
    }

    public boolean hasGiftoLabel() {
        if (EmptyChecks.isNotEmpty(storeGiftLabels)) {
            for (GiftLabel label : storeGiftLabels) {
                if (label.getLabelId() == GiftLabel.TYPE_GIFTO) {
                    return true;
                }
            }
        }
        return false;
    }

    public void sendGiftWithDefaultNumber(PanelGift giftModel2) {
        sendGift(giftModel2, defaultNumber);
    }

    public void setSendGiftSource(int sendGiftSource) {
        this.sendGiftSource = sendGiftSource;
    }

    /**
     * Views are found first, then the adapter is set before refreshGiftPager and
     * updateAllGiftList; the number button starts disabled until a gift is picked, and the count
     * starts at the default of 1.
     */
    @Override
    public void initViews(View rootView) {
        this.rootView = rootView;
        tvMoney = (TextView) rootView.findViewById(R.id.tvMoney);
        ivMoney = (SimpleDraweeView) rootView.findViewById(R.id.ivMoney);
        tvNumbers = (TextView) rootView.findViewById(R.id.tvNumbers);
        ivArrowGift = (ImageView) rootView.findViewById(R.id.ivArrowGift);
        llMoney = (LinearLayout) rootView.findViewById(R.id.llMoney);
        tvGiftLoading = rootView.findViewById(R.id.tvGiftLoading);
        llGiftNumbers = rootView.findViewById(R.id.llGiftNums);
        storePackViewPager = (SwipableViewPager) rootView.findViewById(R.id.storePackViewPager);
        int type = holderType;
        // Only normal and landscape panels look up the sort button and create the comparator;
        // sortPackList depends on both.
        if (type == TYPE_NORMAL || type == TYPE_LANDSCAPE) {
            (tvPackFilter = (TextView) rootView.findViewById(R.id.packFilter)).setOnClickListener(this);
            packSorter = new LiveUpdateInfo.PackComparator(giftById);
        }
        GiftPagerAdapter adapter = giftPagerAdapter = new GiftPagerAdapter(getManager(), this);
        storePackViewPager.setAdapter(adapter);
        storePackViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onGiftPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        llMoney.setOnClickListener(this);
        llGiftNumbers.setOnClickListener(this);
        // Builds the popup on the full number list, which is still empty unless setNumberModels
        // ran before.
        initNumberPopup(numbers);
        llGiftNumbers.setEnabled(false);
        llGiftNumbers.setAlpha(0.5F);
        if (holderType == TYPE_LANDSCAPE) {
            tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_9));
        }
        tvNumbers.setText("1");
        refreshGiftPager();
        updateAllGiftList("initViews");
        (defaultNumber = new LiveNumberModel()).setAmount(1);
        LiveNumberModel model = defaultNumber;
        selectNumber = model;
        sendNumber = model;
        liveListView.onNumChanged(model);
    }

    /**
     * A gift is accepted when it is in a current label, comes from the pack (tab 1) or is in the
     * extra map; otherwise the selection is cleared. Choosing a different gift resets the count,
     * and the money row switches between gold and diamonds.
     */
    public void onGiftSelected(PanelGift giftModel2, int tab, LiveUpdateInfo packItem) {
        if (giftModel2 == null) {
            return;
        }
        if (holderType == TYPE_SMALL_VIDEO) {
            AnalyticsTracker.onEvent("Small_video_details_gift_list_select_gift_click");
        }
        SimpleDraweeView moneyIcon = ivMoney;
        if (moneyIcon != null && tvMoney != null) {
            if (giftModel2 instanceof GoldGiftModel) {
                Logger.d("GiftGold", "gift gold onItemClick Change style");
                ivMoney.setImageResource(R.mipmap.recharge_gold_icon);
                tvMoney.setText(String.valueOf(UserPreferences.getGold()));
            } else {
                moneyIcon.setImageResource(R.mipmap.money_icon_big);
                tvMoney.setText(String.valueOf(UserPreferences.getDiamond()));
            }
        }
        if (!containsGift(giftModel2) && tab != 1 && !isInExtraMap(giftModel2)) {
            selectedGift = null;
            setGiftSendEnabled(false);
        } else {
            if (selectedGift != null && giftModel2.getGiftId() != selectedGift.getGiftId()) {
                resetNumberSelection();
            }
            selectedGift = giftModel2;
            setGiftSendEnabled(true);
            refreshPackList();
        }
        NumberListAdapter adapter = this.numberAdapter;
        if (adapter != null) {
            if (cachedNumbers == null) {
                cachedNumbers = adapter.items;
            }
            PanelGift selected = selectedGift;
            if (selected instanceof GoldGiftModel) {
                GoldGiftModel goldGiftModel = (GoldGiftModel) selected;
                // A limited gold gift narrows the options to amounts within its limit: limit 10
                // with options 1, 10 and 66 leaves 1 and 10; any other gift restores the cached
                // list.
                if (goldGiftModel.isLimited() && cachedNumbers != null) {
                    int limitCount = goldGiftModel.getLimitCount();
                    List<LiveNumberModel> limitedNumbers = new ArrayList<>();
                    for (LiveNumberModel model : cachedNumbers) {
                        if (model.amount <= limitCount) {
                            limitedNumbers.add(model);
                        }
                    }
                    this.numberAdapter.setItems(limitedNumbers);
                } else {
                    this.numberAdapter.setItems(cachedNumbers);
                }
            } else {
                adapter.setItems(cachedNumbers);
            }
            rvNumbers.requestLayout();
            llNumberContent.requestLayout();
        }
        GiftItemClickListener listView = liveListView;
        if (listView != null) {
            listView.onGiftItemClick(giftModel2, tab, packItem);
        }
        // Runs after the gold filtering and may rebuild the popup again with the price-limited
        // list.
        updateNumberList(giftModel2);
    }

    /**
     * Any guide gift that shows in the room counts; errors such as a null giftList are caught and
     * give false.
     */
    public boolean hasGuideGiftInList() {
        boolean hasGuide = false;
        try {
            for (PanelGift giftModel2 : giftList) {
                if (giftModel2 != null && 16 == giftModel2.getType() && giftModel2.isShowInRoom()) {
                    hasGuide = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(tag, "hasGuideGiftInList error = " + hasGuideGift);
        }
        return hasGuide;
    }

    /**
     * Checks login and, for delayed red packs, the listener; then it fills a GiftInfo with the
     * total price and count, attaches one request type for the gift kind, and posts message 1013.
     */
    public void requestBuyGift(PanelGift giftModel2, LiveNumberModel numberModel, boolean isDelay) {
        Logger.d(tag, "requestBuyGift giftModel =  " + giftModel2 + " ,isDelay = " + isDelay + " ,getRid = " + getRid());
        if (LoginChecker.needLogin(getManager().getContext())) {
            return;
        }
        if (giftModel2.isDelayRedPack() && !isDelay && !liveListView.canSendRedPack(giftModel2)) {
            Logger.d(tag, "requestBuyGift can not send redpack giftModel =  " + giftModel2);
            return;
        }
        Logger.d(tag, "requestBuyGift giftModel " + giftModel2.toString() + " numberModel " + numberModel + " isDelay " + isDelay);
        GiftInfo giftInfo = new GiftInfo(0);
        giftInfo.setHolderType(holderType);
        giftInfo.setGiftModel(giftModel2);
        giftInfo.setTotalPrice(getTotalPrice());
        giftInfo.setAmount(numberModel.getAmount());
        if (giftModel2 instanceof GoldGiftModel) {
            Logger.d("GoldGift", "send gold gift mall request ");
            List<Long> rids = new ArrayList<>();
            LiveGiftTopHolder topHolder = this.liveTopHolder;
            // Gold gifts go to every selected mic in all-mic mode; otherwise they go to the single
            // target when its rid is nonzero.
            if (topHolder != null && topHolder.isSendToAllMic()) {
                for (LiveMultiModel model : this.liveTopHolder.getSelectedMics()) {
                    rids.add(Long.valueOf(model.uid));
                }
            } else if (getRid() != 0L) {
                rids.add(Long.valueOf(getRid()));
            }
            GoldGiftModel goldGiftModel = (GoldGiftModel) giftModel2;
            if (goldGiftModel.isLimited()) {
                int limitCount = goldGiftModel.getLimitCount();
                // A limit of 0 always blocks; limit 5 with 2 targets and count 3 needs 6, so a
                // toast shows and nothing is sent.
                if (limitCount == 0 || limitCount < rids.size() * numberModel.getAmount()) {
                    String message = SafeStringFormatter.format(manager.getString(R.string.ludo_gift_limit_tips_170), limitCount);
                    manager.showToastShort(message);
                    return;
                }
            }
            giftInfo.setPayType(100);
            giftInfo.setGoldBatchRequest(MallMultiGoldGiftBatchSend.Request.newBuilder().setMid(getAuthorUid()).addAllRids(rids).setScene(getSceneType())
                    .setGiftId(giftModel2.getGiftId()).setRoomId((int) getRoomId()).setGold(giftModel2.getPrice()).setClientType("Android")
                    .setAmount(numberModel.getAmount()).setTransactionId(buildTransactionId(giftModel2.getGiftId())).build());
        } else if (giftModel2.isGifto()) {
            // Gifto sends use send type 5; a normal panel sends a room request, a landscape panel
            // a direct one, and a small-video panel attaches neither.
            giftInfo.setSendType(5);
            int type = holderType;
            if (type == TYPE_NORMAL) {
                giftInfo.setGiftoRoomRequest(GiftoMallGiftRoomSend.Request.newBuilder().setRid(getRid()).setClientType("Android")
                        .setRoomId((int) getRoomId()).setGiftId(giftModel2.getGiftId()).setBatchNumber(numberModel.getAmount())
                        .setTransactionId(buildTransactionId(giftModel2.getGiftId())).build());
            } else if (type == TYPE_LANDSCAPE) {
                giftInfo.setGiftoRequest(GiftoMallGiftSend.Request.newBuilder().setRid(getRid()).setGiftId(giftModel2.getGiftId())
                        .setBatchNumber(numberModel.getAmount()).setTransactionId(buildTransactionId(giftModel2.getGiftId())).build());
            }
        } else {
            String emptyUuid = "";
            if (isMultiLiveSend()) {
                LiveGiftTopHolder topHolder = this.liveTopHolder;
                // All-mic sends use one batch request with scene 6, clear send-to-other and reset
                // the selected rid to 0.
                if (topHolder != null && topHolder.isSendToAllMic()) {
                    sendToOther = false;
                    this.liveTopHolder.setSelectedRid(0L);
                    List<Long> rids = new ArrayList<>();
                    for (LiveMultiModel model : this.liveTopHolder.getSelectedMics()) {
                        rids.add(Long.valueOf(model.uid));
                    }
                    MallMultiGiftBatchSend.Request.Builder builder = MallMultiGiftBatchSend.Request.newBuilder()
                            .addAllRids(rids).setRoomId((int) getRoomId());
                    RoomSession session = this.roomSession;
                    MallMultiGiftBatchSend.Request.Builder builder1 = builder.setPkuuid(session != null ? session.getPkUuid() : emptyUuid)
                            .setScene(6).setGiftId(giftModel2.getGiftId()).setAmount(numberModel.getAmount());
                    RoomInfoModel roomInfo = this.roomInfoModel;
                    giftInfo.setMultiBatchRequest(builder1.setMid(roomInfo != null ? roomInfo.getUid() : 0L)
                            .setTransactionId(buildTransactionId(giftModel2.getGiftId())).build());
                    ClientReporter reporter = ClientReporter.instance;
                    reporter.report("action_chatroom_click_allmic_send");
                    reporter.reportParam("action_chatroom_allmic_rid_count", "count", String.valueOf(rids.size()));
                    if (this.filterEnabled && this.liveTopHolder.isAllMicSelected()) {
                        reporter.report(reporter.getAllMicGiftEvent());
                    }
                } else {
                    // A single mic send is to another user when its rid differs from the current
                    // mic's rid.
                    sendToOther = getRid() != this.liveTopHolder.getCurrentRid();
                    this.liveTopHolder.setSelectedRid(getRid());
                    Logger.d(tag, "send gift singl send rid = " + getRid() + ",isSendToOther = " + sendToOther);
                    MallMultiGiftSend.Request.Builder builder = MallMultiGiftSend.Request.newBuilder().setRid(getRid())
                            .setRoomId((int) getRoomId());
                    RoomSession session = this.roomSession;
                    MallMultiGiftSend.Request.Builder builder1 = builder.setPkuuid(session != null ? session.getPkUuid() : emptyUuid)
                            .setScene(6).setGiftId(giftModel2.getGiftId()).setAmount(numberModel.getAmount()).setIsDelay(isDelay);
                    RoomInfoModel roomInfo = this.roomInfoModel;
                    giftInfo.setMultiRequest(builder1.setMid(roomInfo != null ? roomInfo.getUid() : 0L)
                            .setTransactionId(buildTransactionId(giftModel2.getGiftId())).build());
                }
            } else {
                // Landscape panels use scene 1 unless forceScene is set; all others use the stored
                // scene type.
                int scene = holderType != TYPE_LANDSCAPE || forceScene ? getSceneType() : 1;
                MallGiftSend.Request.Builder builder = MallGiftSend.Request.newBuilder();
                RoomSession session = this.roomSession;
                giftInfo.setMallRequest(builder.setPkuuid(session != null ? session.getPkUuid() : emptyUuid).setRid(getRid())
                        .setRoomId((int) getRoomId()).setScene(scene).setGiftId((int) giftModel2.getGiftId()).setAmount(numberModel.getAmount())
                        .setIsDelay(isDelay).setTransactionId(buildTransactionId(giftModel2.getGiftId())).build());
            }
        }
        if (this.filterEnabled) {
            ClientReporter reporter = ClientReporter.instance;
            reporter.reportParam(reporter.getSendGiftEvent(), "type", isMultiLiveSend() ? "1" : "0");
        }
        GiftItemClickListener listView = liveListView;
        if (listView != null) {
            listView.setSendToOtherData(giftInfo);
        }
        Logger.d(tag, "requestBuyGift = " + giftInfo);
        getManager().sendMessage(getManager().obtainMessage(1013, giftInfo));
    }

    /**
     * Entering send-to-other with a reset first jumps to page 0; on a normal panel with a
     * non-owner target the label alias switches to sendToOtherLabels, and leaving the mode does
     * not switch it back (onDismiss does).
     */
    public void setSendToOther(boolean sendToOther, boolean resetViewPager) {
        this.sendToOther = sendToOther;
        if (sendToOther && resetViewPager) {
            storePackViewPager.setCurrentItem(0, false);
            onGiftPageSelected(0);
        }
        if (holderType == TYPE_NORMAL && this.sendToOther && getRid() != getAuthorUid()) {
            storeGiftLabels = sendToOtherLabels;
            ensureBackpackLabel();
            Logger.d(tag, "setSendToOther use sendToOtherList data size =" + sendToOtherLabels.size());
        }
        notifyPagerChanged();
        updateAllGiftList("setSendToOther");
        Logger.d(tag,
                "setSendToOther sendToOther = " + sendToOther + " ,resetViewPager = " + resetViewPager + ",getRid = " + getRid()
                + ",getAuthorUid = " + getAuthorUid());
    }

    public void markChestHintShown() {
        chestHintShown = true;
        SharedPreferences preferences = prefs;
        if (preferences != null) {
            preferences.edit().putBoolean(chestKey, true).apply();
        }
    }

    public void setAllowUnique(boolean allowUnique) {
        this.allowUnique = allowUnique;
    }

    public void markDiamondHintShown() {
        diamondClicked = true;
        SharedPreferences preferences = prefs;
        if (preferences != null) {
            preferences.edit().putBoolean(diamondKey, true).apply();
        }
    }

    /**
     * Called for a sent free gift; freeGiftModel must be set, because it is used without a check.
     */
    public void consumeFreeGift() {
        freeGiftModel.resetFreeTime();
        GiftItemClickListener listView = liveListView;
        if (listView != null) {
            listView.resetFreeGiftData(freeGiftModel);
        }
        restartFreeGiftTimer();
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    /**
     * The text "1" matches the default count of 1; liveListView must be set.
     */
    public void resetNumberSelection() {
        LiveNumberModel model = defaultNumber;
        selectNumber = model;
        sendNumber = model;
        liveListView.onNumChanged(model);
        tvNumbers.setText("1");
    }

    public boolean isLandscapeGame() {
        return gameMode && landscape;
    }

    /**
     * In send-to-other mode the store gift is also cleared before the full reset.
     */
    public void onSendCancel() {
        if (sendToOther) {
            selectedGift = null;
        }
        resetStatus();
    }

    /**
     * Cancel only marks the hint as seen; OK sends and then marks it.
     */
    public void showChestHint() {
        if (selectedGift == null) {
            return;
        }
        getManager()
                .showAlert(getManager().getString(R.string.hint),
                SafeStringFormatter.format(getManager().getString(R.string.live_gift_chest_hint), selectedGift.getName()),
                getManager().getString(R.string.cancel), getManager().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                markChestHintShown();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                requestBuyGiftNow();
                markChestHintShown();
            }
        });
    }

    /*商城 背包皆不选的默认状态*/
    public void resetStatus() {
        // resetAllSelectedPosition runs while selectedGift is still set, because it returns early
        // on null and would leave the old highlight.
        Logger.d(tag, "resetStatus");
        selectedPackIndex = -1;
        resetAllSelectedPosition();
        selectedGift = null;
        resetNumberSelection();
        setGiftSendEnabled(false);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // Dispatches the number button, the money row and the sort button by view id.
        if (id != R.id.llGiftNums) {
            if (id != R.id.llMoney) {
                if (id == R.id.packFilter) {
                    showSortDialog();
                }
            } else {
                if (LoginChecker.needLogin(getManager().getContext())) {
                    return;
                }
                if (holderType == TYPE_SMALL_VIDEO) {
                    AnalyticsTracker.onEvent("Small_video_details_gift_list_recharge_click");
                }
                // On the gifto tab the money row opens gifto recharge; otherwise it opens the app
                // recharge page, with a source only on landscape panels.
                try {
                    if (CollectionUtils2.isNotEmpty(storeGiftLabels) && storeGiftLabels.size() > getGiftPager().getCurrentItem()
                            && storeGiftLabels.get(getGiftPager().getCurrentItem()).getLabelId() == GiftLabel.TYPE_GIFTO) {
                        Navigator.openWeb(getManager().getContext(), APIConfigs.getGiftoRechargeUrl());
                        return;
                    }
                    Navigator.openRecharge(getManager().getContext(), holderType == TYPE_LANDSCAPE ? ClientReporter.instance.getRechargeSource() : "");
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        } else {
            if (holderType == TYPE_SMALL_VIDEO) {
                AnalyticsTracker.onEvent("Small_video_details_gift_list_number_select_button_clicks");
            }
            showNumberPopup(llGiftNumbers);
        }
    }

    /**
     * Swaps back to the full label list only if the send-to-other list is active; the reference
     * comparison avoids a needless redraw.
     */
    public void onDismiss() {
        Logger.d(tag, "gift public onDismiss storeGiftLabels = " + storeGiftLabels + " ,labelResponseList= " + storeLabelResponse);
        List<GiftLabel> current = storeGiftLabels;
        List<GiftLabel> response = storeLabelResponse;
        if (current != response) {
            storeGiftLabels = response;
            notifyPagerChanged();
        }
    }

    public void onGiftDownloadEvent(ToggleState gift) {
        Logger.d("liveGiftHolder", "webp下载完成 giftId " + gift.getGiftId());
        setGiftWebpDownloaded(gift);
    }

    /**
     * Reports the action before the login check, then sends the selected entry: gift packs go
     * through message 1013 and prop items through message 4051.
     */
    public void sendPackGift() {
        Analytics.report("action_send_gift", sendGiftSource);
        if (LoginChecker.needLogin(getManager().getContext())) {
            return;
        }
        LiveUpdateInfo packModel = getSelectedPack();
        Logger.d(tag, "sendPackGift packModel = " + packModel + " ,selectedNumModel = " + selectNumber + " ,getRid = " + getRid());
        if (packModel == null) {
            return;
        }
        if (packModel instanceof GiftPack) {
            PanelGift giftModel2 = giftById.get(packModel.getGiftId());
            GiftInfo giftInfo = new GiftInfo(1, 0);
            giftInfo.setGiftModel(giftModel2);
            if (giftModel2 != null) {
                // The total price is one unit's price, not multiplied by the count.
                giftInfo.setTotalPrice((int) giftModel2.getPrice());
            } else {
                giftInfo.setTotalPrice(getTotalPrice());
            }
            giftInfo.setAmount(selectNumber.getAmount());
            LiveGiftTopHolder topHolder = this.liveTopHolder;
            // All-mic mode sends one batch to every selected mic with scene 6 and the grid id kept
            // on the GiftInfo.
            if (topHolder != null && topHolder.isSendToAllMic()) {
                sendToOther = false;
                this.liveTopHolder.setSelectedRid(0L);
                List<Long> rids = new ArrayList<>();
                for (LiveMultiModel model : this.liveTopHolder.getSelectedMics()) {
                    rids.add(Long.valueOf(model.uid));
                }
                PackMultiGiftBatchSend.Request.Builder builder = PackMultiGiftBatchSend.Request.newBuilder()
                        .addAllRids(rids).setRoomId((int) getRoomId());
                RoomSession session = this.roomSession;
                PackMultiGiftBatchSend.Request.Builder builder1 = builder.setPkuuid(session != null ? session.getPkUuid() : "")
                        .setScene(6);
                GiftPack giftPack = (GiftPack) packModel;
                PackMultiGiftBatchSend.Request.Builder builder2 = builder1.setGiftId(giftPack.getGiftModel().getGiftId())
                        .setAmount(selectNumber.getAmount());
                RoomInfoModel roomInfo = this.roomInfoModel;
                giftInfo.setPackMultiRequest(builder2.setMid(roomInfo != null ? roomInfo.getUid() : 0L)
                        .setTransactionId(buildTransactionId(giftPack.getGiftModel().getGiftId())).build());
                giftInfo.setGridId(packModel.getGridId());
                if (filterEnabled && this.liveTopHolder.isAllMicSelected()) {
                    ClientReporter reporter = ClientReporter.instance;
                    reporter.report(reporter.getAllMicGiftEvent());
                }
                if (this.liveTopHolder.isAllMicSelected()) {
                    ClientReporter.instance.report("action_chatroom_click_allmic_send_bag");
                }
                ClientReporter.instance.reportParam("action_chatroom_allmic_rid_count", "count", String.valueOf(rids.size()));
            } else {
                if (this.liveTopHolder != null) {
                    sendToOther = getRid() != this.liveTopHolder.getCurrentRid();
                }
                // Pack sends use scene 0, or 1 on landscape panels without forceScene, rather than
                // the stored scene type.
                int scene = holderType != TYPE_LANDSCAPE || forceScene ? 0 : 1;
                giftInfo.setPackRequest(PackGiftSend.Request.newBuilder().setRid(getRid()).setRoomId((int) getRoomId()).setScene(scene)
                        .setGiftId(packModel.getGiftId()).setGridId(packModel.getGridId()).setAmount(selectNumber.getAmount())
                        .setTransactionId(buildTransactionId(packModel.getGiftId()))
                        .build());
            }
            Logger.d("giftBuy", "sendPackGift " + giftInfo);
            GiftItemClickListener listView = liveListView;
            if (listView != null) {
                listView.setSendToOtherData(giftInfo);
            }
            getManager().sendMessage(getManager().obtainMessage(1013, giftInfo));
        } else if (packModel instanceof GiftPropItem) {
            getManager().sendMessage(getManager().obtainMessage(4051, packModel));
        }
    }

    public void showDiamondGiftHint() {
        getManager()
                .showAlert(R.string.hint, R.string.gift_diamond_gift_hint, R.string.cancel, R.string.ok,
                new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                markDiamondHintShown();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                requestBuyGiftNow();
                markDiamondHintShown();
            }
        });
    }

    /**
     * Each call inflates new content and creates a new adapter and popup window, replacing the
     * previous ones.
     */
    public void initNumberPopup(List<LiveNumberModel> list) {
        rvNumbers = (ListView) (llNumberContent = View.inflate(getManager().getContext(), R.layout.live_gift_number, null))
                .findViewById(R.id.rvNumbers);
        numberAdapter = new NumberListAdapter(getManager(), list);
        rvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                LiveNumberModel item = (LiveNumberModel) parent.getAdapter().getItem(position);
                // 背包礼物的数量不能超过剩余数量
                List<LiveUpdateInfo> currentPacks = getCurrentPackList();
                if (selectedPackIndex >= 0 && selectedPackIndex < currentPacks.size()) {
                    LiveUpdateInfo packItem = currentPacks.get(selectedPackIndex);
                    if (packItem.getAmount() < item.getAmount()) {
                        item = new LiveNumberModel();
                        item.setAmount(packItem.getAmount());
                        item.setDescription("");
                    }
                }
                setSelectedNumber(item);
                popupNumbers.dismiss();
            }
        });
        rvNumbers.setAdapter(numberAdapter);
        popupNumbers = PopupWindowUtils.buildPop(llNumberContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGiftList(List<PanelGift> giftList) {
        this.giftList = giftList;
    }

    public void refreshBalanceText() {
        tvMoney.setText(TextUtils.isEmpty(balanceText) ? "" : balanceText);
    }

    public boolean isDecorSelected() {
        PanelGift gift = selectedGift;
        return gift != null && gift.getType() == 24;
    }

    /**
     * The first non-empty call adopts the passed array; later calls merge into it, overwriting
     * duplicates.
     */
    public void setGiftMap(LongSparseArray<PanelGift> gifts) {
        if (gifts != null) {
            LongSparseArray<PanelGift> current = giftById;
            if (current != null && current.size() != 0) {
                for (int i = 0; i < gifts.size(); i++) {
                    giftById.put(gifts.keyAt(i), gifts.get(gifts.keyAt(i)));
                }
            } else {
                giftById = gifts;
            }
        }
    }

    public void setForceScene(boolean forceScene) {
        this.forceScene = forceScene;
    }

    public void setRoomSession(RoomSession roomSession) {
        this.roomSession = roomSession;
    }

    /**
     * Shows gold for gold gifts and diamonds otherwise, and shrinks the text for long numbers: up
     * to 4 characters at 14sp, "12345" at 12sp, "1234567" at 10sp.
     */
    public void updateBalanceView() {
        if (tvMoney != null) {
            String balance;
            if (selectedGift instanceof GoldGiftModel) {
                balance = String.valueOf(UserPreferences.getGold());
                Logger.d("GoldGift", "set balance : " + balance);
            } else {
                balance = String.valueOf(UserPreferences.getDiamond());
            }
            SimpleDraweeView moneyIcon = ivMoney;
            if (moneyIcon != null) {
                if (selectedGift instanceof GoldGiftModel) {
                    moneyIcon.setImageResource(R.mipmap.recharge_gold_icon);
                } else {
                    moneyIcon.setImageResource(R.mipmap.money_icon_big);
                }
            }
            tvMoney.setText(balance);
            String text = tvMoney.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                if (text.length() <= 4) {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                } else if (text.length() <= 6) {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                } else {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                }
            }
        }
    }

    public void setGiftCountListener(GiftCountListener giftCountListener) {
        this.giftCountListener = giftCountListener;
    }

    public void showNumberPopup(View anchorView) {
        PanelGift gift = selectedGift;
        // Guide (16) and free (17) gifts always send a fixed count, so the picker does not open.
        if (gift != null && (16 == gift.getType() || 17 == selectedGift.getType())) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measures the content within 1000 px in both directions, and falls back to dimension
        // resources when a measured size is 0.
        llNumberContent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        int contentWidth;
        if (llNumberContent.getMeasuredWidth() == 0) {
            contentWidth = getManager().getContext().getResources()
                    .getDimensionPixelSize(R.dimen.live_share_pop_width);
        } else {
            contentWidth = llNumberContent.getMeasuredWidth();
        }
        int contentHeight;
        if (llNumberContent.getMeasuredHeight() == 0) {
            contentHeight = getManager().getContext().getResources()
                    .getDimensionPixelSize(R.dimen.live_share_pop_height);
        } else {
            contentHeight = llNumberContent.getMeasuredHeight();
        }
        Logger.d(tag, "showNumberList contentWidth = " + contentWidth + " ,contentHeight= " + contentHeight);
        PopupWindow window = popupNumbers;
        View decorView = manager.context.getWindow().getDecorView();
        // Centers the popup over the anchor, 5 px above it: anchor x 300, width 100 and content
        // 160 give x 270.
        int x = location[0] - (contentWidth - anchorView.getWidth()) / 2;
        int y = location[1] - contentHeight - 5;
        window.showAtLocation(decorView, Gravity.NO_GRAVITY, x, y);
        VdsAgent.showAtLocation(window, decorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * A null model leaves the label text unchanged but is still passed to the listener.
     */
    public void setSelectedNumber(@Nullable LiveNumberModel model) {
        selectNumber = model;
        sendNumber = model;
        TextView numberView = tvNumbers;
        if (numberView != null && model != null) {
            numberView.setText(String.valueOf(model.getAmount()));
        }
        liveListView.onNumChanged(sendNumber);
    }

    public void refreshGiftoLabel() {
        if (!hasGiftoLabel() && addGiftoLabel() && isPagerReady()) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    public boolean hasSelection() {
        return isNormalGiftSelected() || hasSelectedPack();
    }

    /**
     * Changes only sendNumber, so the popup label and selectNumber keep the user's choice until
     * useSelectedNumber.
     */
    public void selectMinNumber() {
        LiveNumberModel model = sendNumber = getMinNumber();
        liveListView.onNumChanged(model);
    }

    public void setGiftGoldResponse(GiftGoldResponse giftGoldResponse) {
        if (giftGoldResponse == null) {
            Logger.d("GiftGold", "giftGoldLabelListResponse null");
            return;
        }
        Logger.d("GiftGold", "add gift gold info ");
        // Stored so setGiftLabelList can apply it again when labels arrive later.
        this.giftGoldResponse = giftGoldResponse;
        mergeGiftGoldData();
    }

    public void useSelectedNumber() {
        LiveNumberModel model = sendNumber = selectNumber;
        liveListView.onNumChanged(model);
    }

    public void showPopNormal() {
        Logger.d(tag, "showPopNormal isSendToOther = " + sendToOther + ",selectedModel = " + selectedGift);
        // In send-to-other mode the selection is cleared before the pack pages redraw.
        if (sendToOther) {
            resetAllSelectedPosition();
            selectedGift = null;
            resetNumberSelection();
        }
        refreshPackList();
    }

    public boolean hasGuideGift() {
        return hasGuideGift;
    }

    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }

    public void showPopSendToOther(boolean reset) {
        Logger.d(tag, "showPopSendToOther reset = " + reset + ",selectedModel = " + selectedGift);
        // The reset clears the highlight while selectedGift is still set, then clears it.
        if (reset) {
            resetAllSelectedPosition();
            selectedGift = null;
            resetNumberSelection();
        }
        refreshPackList();
    }

    /**
     * Reports the action first, then shows the first hint that applies in this order: chest (9),
     * red pack (13), currency type 2; each hint's OK button sends, and with no hint due the gift
     * is sent at once.
     */
    public void buyGift() {
        Analytics.report("action_send_gift", sendGiftSource);
        Logger.d(tag, "buyGift ");
        PanelGift gift = selectedGift;
        if (gift != null) {
            if (9 == gift.getType() && !chestHintShown) {
                showChestHint();
                Logger.d(tag, "buyGift showChestHint ");
            } else if (13 == selectedGift.getType() && !isRedpackHintShown()) {
                showRedpackHint();
                Logger.d(tag, "buyGift showRedHint ");
            } else if (2 == selectedGift.getCurrencyType() && !diamondClicked) {
                showDiamondGiftHint();
                Logger.d(tag, "buyGift showDiamondGiftHint ");
            } else {
                requestBuyGiftNow();
                Logger.d(tag, "buyGift requestBuyGift");
            }
        }
    }

    public boolean isHolderNormal() {
        return holderType == TYPE_NORMAL;
    }

    // The game gift panel (game/gift/GameSendGiftHolder, GameSendGiftDC) drives this panel under
    // the names below.

    /** A game result's panel acts as the normal room panel; the profile card's keeps its type. */
    public void setNormalRoom(boolean normalRoom) {
        if (normalRoom) {
            // Only turns a panel into the normal type; false leaves the current type.
            holderType = TYPE_NORMAL;
        }
    }

    /** The send scene of the game panel (2 game result, 3 profile card), also on a landscape panel. */
    public void setRoomType(int roomType) {
        setSceneType(roomType);
        // forceScene makes landscape panels use this scene for mall sends and scene 0 for pack
        // sends.
        setForceScene(true);
    }

    public boolean isGiftTab() {
        return !isPackTabSelected();
    }

    public boolean isPackTab() {
        return isPackTabSelected();
    }

    /** Sends the selected gift (with its hints first). */
    public void sendGift() {
        buyGift();
    }

    /** The sending user; the panel shows the stored balance for them. */
    public void setUserData(com.ixdevex.uplive.model.db.ProfileModel userData, String from) {
        // The profile and source are only logged; the balance is read from stored preferences.
        Logger.d(tag, "setUserData from " + from);
        refreshBalance();
    }

    /** Tab 1 is the backpack (the last page), tab 0 the gift page before it. */
    public void switchTab(int tab) {
        // With 4 pages, tab 1 opens page 3 and tab 0 opens page 2; with one page, tab 0 gives -1
        // and nothing happens.
        int count = giftPagerAdapter == null ? 0 : giftPagerAdapter.getCount();
        int page = tab == 1 ? count - 1 : count - 2;
        if (page >= 0) {
            setCurrentPage(page, false);
        }
    }

    public void setGiftList(GiftListData giftListData) {
        onGiftListData(giftListData);
    }

    public SwipableViewPager getViewPager() {
        return getGiftPager();
    }

    public void refreshPages() {
        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    public void onGiftBuyResponse(GiftInfo giftInfo) {
        // A null result is ignored.
        if (giftInfo != null) {
            onGiftSent(giftInfo);
        }
    }

    public void onPackListResponse(PackResponse packResponse) {
        if (packResponse != null) {
            onPackResponse(packResponse);
        }
    }

    public void setMoneyLeft() {
        refreshBalance();
    }

    /** The user the gifts go to. */
    public void setTargetUid(long uid) {
        setRidOverride(uid);
    }

    public void updateUid(long uid) {
        setRidOverride(uid);
    }

    public void setAllGiftModels(LongSparseArray<PanelGift> gifts) {
        mergeAllGifts(gifts);
    }

    public void setDecorSupported(boolean decorSupported) {
        // Type-24 decor gifts are refused in canSendGift unless this is set.
        this.decorSupported = decorSupported;
    }

    public void showRedpackHint() {
        PanelGift gift = selectedGift;
        // Picks the gifto or normal red-pack hint text from the selected gift.
        int hint = gift != null && gift.isGifto() ? R.string.live_redpack_gifto_send_hint : R.string.live_redpack_send_hint;
        getManager().showAlert(R.string.hint, hint, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                markRedpackHintShown();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                markRedpackHintShown();
                requestBuyGiftNow();
            }
        });
    }

    /**
     * Checks in order: animation ready and storage permission, decor support, VIP level (skipped
     * for pack sends, giftType 1), free-gift readiness, guard level (skipped in send-to-other),
     * then the all-mic rule. The first failure shows its message and returns false.
     */
    public boolean canSendGift(PanelGift giftModel2, int giftType) {
        Logger.d(tag, "canSendGift giftModel = " + giftModel2 + " ,giftType = " + giftType);
        if (giftModel2 instanceof GiftAnimationResource) {
            GiftAnimationResource animationResource = (GiftAnimationResource) giftModel2;
            animationResource.downloadIfNeeded();
            // Without storage permission, and when the build requires it, the permission dialog
            // opens and the click is refused.
            if (!LiveBaseUtil.hasStoragePermission(getManager()) && BuildVariant.isStorageCheckEnabled()) {
                if (permissionDialog == null) {
                    permissionDialog = new PermissionDialog(getManager());
                }
                permissionDialog.show(new PermissionDialog.Callback() {
                    @Override
                    public void onGranted(@NonNull PermissionDialog.Result result) {
                        LiveBaseUtil.requestStoragePermission(getManager(), 202, true);
                    }

                    @Override
                    public void onDenied(@NonNull PermissionDialog.Result result) {}
                });
                return false;
            }
            // An animation not yet loaded posts a load request on the event bus and refuses the
            // click until it arrives.
            if (!animationResource.couldAnimShow()) {
                GiftLoadRequest loadRequest = new GiftLoadRequest(animationResource.getAnimUrl(), animationResource.getAnimMd5(), giftModel2.getGiftId());
                loadRequest.setGifto(animationResource.isGifto());
                EventBusUtils.post(loadRequest);
                getManager().showToastSys(R.string.live_gift_isloading_hint);
                return false;
            }
        }
        if (giftModel2.getType() == 24 && !decorSupported) {
            getManager().showToastSys(R.string.decor_not_support);
            return false;
        }
        if (giftType != 1 && giftModel2.getVipLevel() > 0 && giftModel2.getVipLevel() > UserPreferences.getVipLevel()) {
            String message = SafeStringFormatter.format(getManager().getString(R.string.gift_for_vip_x), giftModel2.getVipLevel());
            getManager().showToastShort(message, true);
            return false;
        }
        if (17 == giftModel2.getType() && !giftModel2.isFreeReady()) {
            getManager().showToastShort(R.string.gift_free_not_ready);
            return false;
        }
        if (!sendToOther && guardLevelLimit > -1 && giftModel2.getGuardLevel() > guardLevelLimit) {
            GuardianResourceConfigs configs = UserPreferences.getGuardianConfig(giftModel2.getGuardLevel());
            String guardName = configs != null ? configs.getGuardName() : "";
            showGuardianHint(giftModel2.getGuardLevel(), guardName);
            return false;
        }
        LiveGiftTopHolder topHolder = this.liveTopHolder;
        if (topHolder != null && topHolder.isMultiMicMode()) {
            // In multi-mic mode a gift that cannot go to everyone is refused when the room allows
            // only all-mic sends and several mics are picked.
            boolean canSendToAll = giftModel2.canSendToAll(giftType == 1);
            Logger.d(tag, "canSendGift canSendToAll = " + canSendToAll);
            if (!canSendToAll && !this.liveTopHolder.isSingleSelected() && this.liveTopHolder.isAllOnly()) {
                getManager().showToastShort(R.string.gift_all_only);
                return false;
            }
        }
        return true;
    }

    /**
     * Only a selected free gift is cleared, after which the pages redraw and sending is disabled.
     */
    public void clearFreeGiftSelection() {
        PanelGift gift = selectedGift;
        if (gift != null && 17 == gift.getType()) {
            selectedGift = null;
            resetAllSelectedPosition();
            updateAllGiftList("setFreeGiftUnSelected");
            setGiftSendEnabled(false);
        }
    }

    /**
     * Starts once; later calls while it runs do nothing, and cancelGoldTimer allows a restart.
     */
    public void startGoldGiftLimit() {
        Logger.d("GoldGift", "startGoldGiftLimit 开启金币礼物折扣倒计时");
        try {
            if (goldLimitTimer == null) {
                // 每秒局部刷新金币礼物的折扣状态
                (goldLimitTimer = new Timer()).schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Posts the work to the manager so the adapters are touched on its thread,
                        // with a payload for partial redraws.
                        getManager().post(() -> {
                            if (isPagerReady() && giftGoldResponse != null) {
                                List<GoldLabelItem> goldLabels = giftGoldResponse.getLabels();
                                if (goldLabels != null) {
                                    for (GoldLabelItem goldLabel : goldLabels) {
                                        Integer labelIndex = goldLabel.getLabelIndex();
                                        List<GoldGiftModel> goldGiftModels = goldLabel.getGoldGifts();
                                        if (goldGiftModels != null && labelIndex != null) {
                                            Iterator<GoldGiftModel> iterator = goldGiftModels.iterator();
                                            while (iterator.hasNext()) {
                                                PanelGift giftModel2 = iterator.next();
                                                Logger.d("GoldGift",
                                                        "金币礼物折扣 局部刷新 index = "
                                                        + labelIndex + " giftId = " + giftModel2.id);
                                                notifyGiftItemChanged(labelIndex, giftModel2, "goldGiftLimit");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, 0L, 1000L);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Empty hook called from setCurrentPage with the new position and page count.
     */
    public void onPageCountChanged(int position, int count) {}

    /**
     * Receives the page position, the page count and a mode code: 0 for the diamond store, 1 for
     * the backpack, 5 for gifto.
     */
    public abstract class GiftCountListener {
        public void onPageChanged(int position, int count, int type) {}
    }

    /**
     * Splits one label's gifts into inner pages of itemsPerPage items for landscape game mode.
     */
    public static class InsidePagerAdapter extends PagerAdapter {
        private int itemCount = 0;
        public LiveManager manager;
        public LiveGiftPublicHolder holder;
        public List gifts;
        public GiftPageKey pageKey;

        public InsidePagerAdapter(LiveManager manager, LiveGiftPublicHolder holder, List gifts, GiftPageKey pageKey) {
            this.manager = manager;
            this.holder = holder;
            this.gifts = gifts;
            this.pageKey = pageKey;
            // The count taken here lets bindInsidePager reuse the adapter only while the new list
            // has the same size.
            itemCount = gifts.size();
        }

        /**
         * Copies one page's slice: with 7 per page and 15 gifts, page 2 is subList(14, 15).
         */
        private List<PanelGift> getPageGifts(int page) {
            return new ArrayList<>(gifts.subList(holder.itemsPerPage * page,
                    holder.itemsPerPage * page + holder.itemsPerPage > gifts.size() ? gifts.size()
                    : page * holder.itemsPerPage + holder.itemsPerPage));
        }

        private GiftPageKey createPageKey(int page) {
            return pageKey.forInside(page);
        }

        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are hidden, not removed, so instantiateItem can find and reuse them by tag.
            View view = (View) object;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }

        @Override
        public int getCount() {
            // Rounds up: 14 gifts give 2 pages, 15 give 3, and an empty or null list gives 0.
            List list = gifts;
            int count = 0;
            if (list != null && list.size() > 0) {
                int fullPages = gifts.size() / holder.itemsPerPage;
                if (gifts.size() % holder.itemsPerPage != 0) {
                    count = 1;
                }
                count += fullPages;
            }
            return count;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            GiftPageKey key = createPageKey(position);
            Logger.d("instantiateItem", " inside " + key.toString());
            View view = container.findViewWithTag(key);
            if (view == null) {
                view = inflater.inflate(R.layout.include_gift_store, container, false);
                view.setTag(key);
                container.addView(view);
            }
            RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
            LiveGiftPublicHolder publicHolder = holder;
            // Each inner page is one row, since the columns equal the items per page.
            publicHolder.spanCount = publicHolder.itemsPerPage;
            holder.bindGiftRecycler(giftListView, getPageGifts(position), key);
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every notify rebuilds each page, which then reuses its hidden view by tag.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Identifies a page for view tags and adapter reuse; updateAll is only a rebind hint and is
     * left out of equality.
     */
    public static class GiftPageKey {
        private int labelId;
        private boolean landscape;
        private int position;
        private int insidePosition;
        private boolean inside;
        private boolean updateAll;

        public GiftPageKey(int labelId, boolean landscape, int position, int insidePosition, boolean inside) {
            // Keys built this way default to a full update.
            this(labelId, landscape, position, insidePosition, inside, true);
        }

        /**
         * Same page, marked as inner page insidePosition, keeping the updateAll hint.
         */
        public GiftPageKey forInside(int insidePosition) {
            return new GiftPageKey(labelId, landscape, position, insidePosition, true, updateAll);
        }

        public int getInsidePosition() {
            return insidePosition;
        }

        public int getLabelId() {
            return labelId;
        }

        public int getPosition() {
            return position;
        }

        public boolean isInside() {
            return inside;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GiftPageKey) {
                GiftPageKey key = (GiftPageKey) obj;
                // findViewWithTag and bindGiftRecycler match pages through this comparison.
                return key.inside == inside && key.labelId == labelId && key.position == position && key.landscape == landscape
                        && key.insidePosition == insidePosition;
            }
            return super.equals(obj);
        }

        public boolean isLandscape() {
            return landscape;
        }

        /*是否为背包label*/
        public boolean isBackpack() {
            return labelId == GiftLabel.TYPE_BACKPACK;
        }

        public boolean isUpdateAllItem() {
            return updateAll;
        }

        public void setInside(boolean inside) {
            this.inside = inside;
        }

        public void setInsidePosition(int insidePosition) {
            this.insidePosition = insidePosition;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setUpdateAllItem(boolean updateAll) {
            this.updateAll = updateAll;
        }

        @Override
        public String toString() {
            return "labelId " + labelId + " isLandscape " + landscape + " position " + position + " insidePosition " + insidePosition
                    + " isInside " + inside + " updateAllItem " + updateAll;
        }

        public GiftPageKey(int labelId, boolean landscape, int position, int insidePosition, boolean inside, boolean updateAll) {
            this.labelId = labelId;
            this.landscape = landscape;
            this.position = position;
            this.insidePosition = insidePosition;
            this.inside = inside;
            this.updateAll = updateAll;
        }
    }

    /**
     * One page per current label; a page view stays in the container after it is destroyed and is
     * reused by tag.
     */
    public static class GiftPagerAdapter extends PagerAdapter {
        public LiveManager manager;
        public LiveGiftPublicHolder holder;

        public GiftPagerAdapter(LiveManager manager, LiveGiftPublicHolder holder) {
            this.manager = manager;
            this.holder = holder;
        }

        private String pageTag(int position) {
            return "1_" + position;
        }

        @Nullable
        public View findPageView(ViewPager viewPager, int position) {
            // Matches children by their stored pager position tag.
            if (viewPager != null && viewPager.getAdapter() == this && position >= 0 && position < getCount()) {
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View child = viewPager.getChildAt(i);
                    if (((Integer) child.getTag(R.id.tag_pager_pos)).intValue() == position) {
                        return child;
                    }
                }
            }
            return null;
        }

        public View findLabelView(GiftLabel giftLabel, int position) {
            // Searches the pager for a view tagged with the key; hidden pages are still found
            // because destroyItem only hides them.
            return holder.getGiftPager().findViewWithTag(createPageKey(giftLabel, position));
        }

        public GiftPageKey createPageKey(GiftLabel giftLabel, int position) {
            return new GiftPageKey(giftLabel.getLabelId(), holder.landscape, position, 0, false);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }

        @Override
        public int getCount() {
            // The page count always follows the current label list, including the send-to-other
            // alias.
            return holder.getCurrentLabels().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            if (holder.getCurrentLabels().size() > position) {
                title = holder.getCurrentLabels().get(position).getName();
            } else {
                title = null;
            }
            // Returns a blank space instead of an empty title.
            return TextUtils.isEmpty(title) ? " " : title;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            List<GiftLabel> labels = holder.getCurrentLabels();
            GiftLabel giftLabel = labels.get(position);
            GiftPageKey key = createPageKey(giftLabel, position);
            View view;
            // The last page is the backpack on all but small-video panels; with 4 labels that is
            // position 3.
            if (position >= getCount() - 1 && holder.holderType != TYPE_SMALL_VIDEO) {
                // 最后一页为背包
                view = container.findViewWithTag(key);
                // The view is rebuilt when it is missing, was tagged for another tab, or sits at
                // another position; otherwise it is reused.
                if (view == null || view.getTag(R.id.tag_tab_id) != null
                        && ((Integer) view.getTag(R.id.tag_tab_id)).intValue() != GiftLabel.TYPE_BACKPACK
                        || ((Integer) view.getTag(R.id.tag_pager_pos)).intValue() != position) {
                    if (view != null) {
                        container.removeView(view);
                    }
                    Logger.d("instantiateItem", " out pack " + key.toString());
                    if (holder.isLandscapeGame()) {
                        view = inflater.inflate(R.layout.include_gift_pack_landscape_game, container, false);
                        ViewPager insidePager = (ViewPager) view.findViewById(R.id.vpInsideGifts);
                        holder.bindInsidePager(insidePager, (LinearLayout) view.findViewById(R.id.llPoints), holder.getCurrentPackList(), key);
                    } else {
                        view = inflater.inflate(R.layout.include_gift_pack, container, false);
                        RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                        holder.bindGiftRecycler(giftListView, holder.getCurrentPackList(), key);
                    }
                    // The empty view is taken from each new backpack inflation so showPackEmpty
                    // works on the page that is visible now.
                    holder.emptyPage = view.findViewById(R.id.packEmpty);
                    // The empty state shows only after a load, so an unloaded pack does not look
                    // empty.
                    if (holder.packList.size() == 0 && holder.packLoaded) {
                        holder.showPackEmpty();
                    }
                    view.setTag(key);
                    view.setTag(R.id.tag_pager_pos, Integer.valueOf(position));
                    view.setTag(R.id.tag_tab_id, Integer.valueOf(GiftLabel.TYPE_BACKPACK));
                    container.addView(view);
                }
            } else {
                GiftLabel storeLabel = giftLabel;
                // A gifto position draws from the holder's own gifto label, which holds
                // giftoGifts.
                if (labels.get(position).getLabelId() == GiftLabel.TYPE_GIFTO && holder.giftoLabel != null
                        && holder.giftoLabel != storeLabel) {
                    storeLabel = holder.giftoLabel;
                }
                view = container.findViewWithTag(key);
                // The key check also forces a rebuild when the orientation flag in the key
                // changed.
                if (view == null || view.getTag(R.id.tag_tab_id) != null
                        && ((Integer) view.getTag(R.id.tag_tab_id)).intValue() != storeLabel.getLabelId()
                        || ((Integer) view.getTag(R.id.tag_pager_pos)).intValue() != position || !view.getTag().equals(key)) {
                    if (view != null) {
                        container.removeView(view);
                    }
                    List gifts = storeLabel.getFilteredGifts(holder.getLabelFilter());
                    Logger.d("instantiateItem", " out store " + key.toString() + " size " + gifts.size());
                    ViewGroup giftGroup;
                    if (holder.isLandscapeGame()) {
                        view = inflater.inflate(R.layout.include_gift_store_lanscape_game, container, false);
                        ViewPager insidePager = (ViewPager) view.findViewById(R.id.vpInsideGifts);
                        giftGroup = insidePager;
                        holder.bindInsidePager(insidePager, (LinearLayout) view.findViewById(R.id.llPoints), gifts, key);
                    } else {
                        view = inflater.inflate(R.layout.include_gift_store, container, false);
                        RecyclerView giftListView = (RecyclerView) view.findViewById(R.id.rvGifts);
                        giftGroup = giftListView;
                        holder.bindGiftRecycler(giftListView, gifts, key);
                    }
                    // Tags the list with an id built from the label id.
                    AbstractGrowingIO.setViewID(giftGroup, "Android_gift_" + labels.get(position).getLabelId());
                    view.setTag(key);
                    view.setTag(R.id.tag_pager_pos, Integer.valueOf(position));
                    view.setTag(R.id.tag_tab_id, Integer.valueOf(storeLabel.getLabelId()));
                    container.addView(view);
                }
            }
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Also forwards the change to the outside pager listener, if one is set.
            super.notifyDataSetChanged();
            if (holder.getPagerChangeListener() != null) {
                holder.getPagerChangeListener().notifyDataSetChanged();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Called after each GiftPagerAdapter data change.
     */
    public interface PagerChangeListener {
        void notifyDataSetChanged();
    }

    /**
     * Gives send requests their pk uuid and the fallback target rid.
     */
    public interface RoomSession {
        String getPkUuid();

        long getRid();
    }
}
