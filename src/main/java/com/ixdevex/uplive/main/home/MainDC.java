/*
 * Builds and drives the main home screen: a pager of tab fragments, a bottom bar of tab buttons
 * with a badge and a dot, and the switching, reporting and launch logic around them. initViews
 * finds the views, builds the pager through initViewPager, may pick the first tab, registers a
 * lifecycle observer and applies any push jump. Page changes, button clicks and incoming events
 * all end in selectTab or onPageSelected. These update the shared currentIndex and lastStopIndex,
 * refresh the bottom bar, and report resume and stop states. Other methods start a live room, show
 * a first-time dialog, play a check-in sound and handle double back presses.
 */
package com.ixdevex.uplive.main.home;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.main.dynamic.MainDynamicFragment;
import com.ixdevex.uplive.main.oneclickfollow.OneClickFollowActivity;
import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.main.upload.UploadTracker;
import com.ixdevex.uplive.net.connection.ConnectionManager;
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType;
import com.ixdevex.uplive.proto.UserConfigInfo;
import com.ixdevex.uplive.utils.ClipBoardHandler;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ActivityLauncher;
import unnamed.BottomBarEvent;
import unnamed.ChatPageEvent;
import unnamed.CollectionUtils2;
import unnamed.ConfigLoadedEvent;
import unnamed.EventBusUtils;
import unnamed.GameMode;
import unnamed.LiveHomeModel;
import unnamed.LiveJumper;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MatchGuideModel;
import unnamed.MultipleLiveEvent;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.TabChangeEvent;
import unnamed.TabLifecycle;
import unnamed.TabSwitchEvent;
import unnamed.UserPreferences;
import unnamed.VisitorMessageHelper;

public class MainDC extends BaseDC implements View.OnClickListener {
    /**
     * Built in initViewPager; maps pager positions to tab ids and back, so it must exist before
     * any tab is selected.
     */
    public HomePageAdapter homePageAdapter;
    private TextView battleButton;
    private TextView socialButton;
    private TextView focusButton;
    private TextView liveButton;
    public ViewPager viewPager;

    public ConstraintLayout bottomLayout;

    private TextView badgeText;
    private View battleDot;
    /**
     * Null means no visibility has been requested yet; otherwise it holds the last request, so
     * initViews can apply a value set before the dot view existed.
     */
    private Boolean battleDotVisible = null;
    private AlertDialog alertDialog;
    /**
     * When true, initViews selects tab 0 itself; when false, selection is left to a later call
     * such as selectTab or a push jump.
     */
    private boolean autoSelectFirst = true;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime;
    private boolean extraFlag = false;

    /**
     * The caller's autoSelectFirst is stored for initViews to read.
     */
    public MainDC(@NonNull LiveManager mainManager, @NonNull LayoutInflater mInflater, ViewGroup container, boolean autoSelectFirst) {
        super(mainManager, mInflater, container);
        this.autoSelectFirst = autoSelectFirst;
        inflateLayout(R.layout.activity_main, mInflater, container);
    }

    /**
     * Opens the Ludo web game from the cache directory. If game/ludo_webgame already exists, its
     * index.html is opened as a file URL. Otherwise the cached zip is unpacked there first and
     * opened only when unzip reports success; a failed unzip is only logged. An existing directory
     * is opened without being checked.
     */
    private void openLudoWebGame() {
        try {
            File dir = new File(host.getContext().getCacheDir() + "/game/ludo_webgame");
            if (dir.exists()) {
                Navigator.openUrl(host.getContext(), "file://" + host.getContext().getCacheDir() + "/game/ludo_webgame" + "/index.html");
            } else {
                boolean unZip = CollectionUtils2.unzip(host.getContext().getCacheDir() + "/game/cache/ludo_webgame.zip", host.getContext().getCacheDir() + "/game/ludo_webgame");
                if (unZip){
                    Navigator.openUrl(host.getContext(), "file://" + host.getContext().getCacheDir() + "/game/ludo_webgame" + "/index.html");
                }else {
                    Logger.info("解压失败");
                }

            }


        } catch (Exception e) {
            // Any I/O or navigation exception is logged and the game is simply not opened.
            Logger.error(e);
        }

    }

    /**
     * Starts playback once the player reports it is prepared; created once and shared by every
     * player made here.
     */
    public MediaPlayer.OnPreparedListener onPreparedListener;
     private MediaPlayer checkInPlayer;

    /**
     * Creates the check-in player only when none exists, so repeated calls do not overlap sounds.
     * Any failure from create or playback is caught and printed instead of being thrown.
     */
    private void initCheckInSound() {
        try {
            if(onPreparedListener == null){
                onPreparedListener = new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        checkInPlayer.start();
                    }
                };
            }
            if(null == checkInPlayer){
                checkInPlayer = MediaPlayer.create(host.getContext(), R.raw.check_in);
                checkInPlayer.setVolume(1.0F, 1.0F);
                checkInPlayer.setOnPreparedListener(onPreparedListener);
                // Releases the player and clears the field when playback ends, so the next
                // initCheckInSound call builds a fresh one.
                checkInPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        checkInPlayer.release();
                        checkInPlayer = null;
                    }
                });
                checkInPlayer.start();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops any sound still playing by releasing its player, then plays the sound again from a new
     * player.
     */
    public void resetCheckInSound() {
        if (null != checkInPlayer) {
            checkInPlayer.release();
            checkInPlayer = null;
        }
        initCheckInSound();
    }

    /**
     * Reads the saved RTMP preference into the shared LiveBaseUtil flag after ConnectionManager
     * has been initialised.
     */
    private static void initRtmpConfig() {
        ConnectionManager.init();
        LiveBaseUtil.useRtmp = UserPreferences.isRtmpUsed();
        Logger.info("main dc init useRTMP = " + LiveBaseUtil.useRtmp);
    }

    @Override
    public void initViews() {
        battleButton = rootView.findViewById(R.id.btnBattle);
        battleDot = rootView.findViewById(R.id.btnBattleDot);
        // Applies a dot visibility that setBattleDotVisible stored before this view was found.
        if (battleDotVisible != null) {
            setBattleDotVisible(battleDotVisible);
        }
        liveButton = rootView.findViewById(R.id.btnLive);
        focusButton = rootView.findViewById(R.id.btnFocus);
        socialButton = rootView.findViewById(R.id.btnSocial);
        bottomLayout = rootView.findViewById(R.id.layoutBottom);
        viewPager = rootView.findViewById(R.id.containerMain);

        badgeText = rootView.findViewById(R.id.txtBadge);
        rootView.findViewById(R.id.layoutBattle).setOnClickListener(this);
        rootView.findViewById(R.id.layoutLive).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSocial).setOnClickListener(this);
        rootView.findViewById(R.id.layoutFocus).setOnClickListener(this);
        // Must run after battleButton is found, because enableBattleTab reads that field.
        enableBattleTab();
        // The adapter must be built before selectFirstTab and handlePushJump, since both use
        // homePageAdapter.
        initViewPager();
        if (autoSelectFirst) {
            selectFirstTab();
        }
        if (!NetworkUtils.hasEnoughMemory(host.getContext())) {
            host.showAlert(R.string.space_out_memory);
        }

        // Keeps the tab reports in step with the activity: a pause reports the current tab as
        // stopped, and a resume re-reads the visible page and reports it as resumed.
        host.context.getLifecycle().addObserver(new LifecycleObserver() {

            private void syncTab() {
                // Converts the pager position into a tab id and makes it the tab that will be
                // reported as stopped on the next switch.
                currentIndex = homePageAdapter.getTabIndex(viewPager.getCurrentItem());
                lastStopIndex = currentIndex;
                reportTabStateStatic(MainDC.this, currentIndex, "onResume");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                reportTabStateStatic(MainDC.this, currentIndex, "onStop");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // The 100 ms delay lets the pager settle after resume before its current item is
                // read.
                getFragment(MainDC.this).postDelayed(() -> syncTab(), 100);
            }
        });
        // Deferred until after the root view's pending work, so RTMP setup does not block view
        // creation.
        rootView.post(() -> {
            initRtmpConfig();
        });
        handlePushJump();
    }

    /**
     * Moves the pager to a tab named by the push_jump_main_position extra, but only while youth
     * mode is active. Positions are mapped to tab ids: 101 to tab 0, 100 and 102–105 to tab 1,
     * 106–108 to tab 2. Any other value keeps poiTabIndex at 0. The index of that id in the
     * adapter's tabs is used as the pager position.
     */
    private void handlePushJump() {
        try {
            if (UserPreferences.isYouthModeActive() && host.getContext().getIntent().hasExtra("push_jump_main_position")) {
                Intent intent = host.getContext().getIntent();
                int poiTabIndex = 0;
                int pushJumpPosition = intent.getIntExtra("push_jump_main_position", 0);
                Logger.info("main push jump position=" + pushJumpPosition);
                List<Integer> tabs = homePageAdapter.getTabs();
                if (CollectionUtils2.isEmpty(tabs)) {
                    Logger.info("main push jump tags=null");
                    return;
                }
                Logger.info("main push jump tags=" + tabs.toString() + ",size=" + tabs.size());
                // A position of 0 is the extra's default and is treated as no jump.
                if (pushJumpPosition != 0) {
                    if (pushJumpPosition == 101) {
                        poiTabIndex = CollectionUtils2.indexOfTab(0, tabs);
                    } else if (pushJumpPosition >= 102 && pushJumpPosition <= 105) {
                        poiTabIndex = CollectionUtils2.indexOfTab(1, tabs);
                    } else if (pushJumpPosition >= 106 && pushJumpPosition <= 108) {
                        poiTabIndex = CollectionUtils2.indexOfTab(2, tabs);
                    } else if (pushJumpPosition == 100) {
                        poiTabIndex = CollectionUtils2.indexOfTab(1, tabs);
                    }

                    Logger.info("main push jump poiTabIndex=" + poiTabIndex);
                    // A result of 0 leaves the pager where it is, because position 0 is either the
                    // first tab or the unmapped default.
                    if (poiTabIndex != 0) {
                        viewPager.setCurrentItem(poiTabIndex);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Records the request even before the dot view exists. INVISIBLE is used so the dot keeps its
     * layout space when hidden.
     */
    public void setBattleDotVisible(boolean visible) {
        battleDotVisible = visible;
        if (battleDot != null) {
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            battleDot.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(battleDot, visibility);
        }
    }

    /**
     * Does nothing until initViews has found the badge view. Loading runs through TaskScheduler,
     * and the result is applied back through host.post.
     */
    public void postBadgeUpdate() {
        if (badgeText == null) {
            return;
        }
        TaskScheduler.getInstance().execute(() -> loadBadgeText());
    }

    /**
     * The host state is checked after the text is loaded, because the activity may finish while
     * loading.
     */
    private void loadBadgeText() {
        try {
            String text = VisitorMessageHelper.getMessageBadgeText(host.getContext());
            if (host == null || host.getContext() == null || badgeText == null || host.getContext().isFinishing()) {
                return;
            }
            host.post(() -> setBadgeText(text));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void setBadgeText(String text) {
        // Null or empty text hides the badge with GONE, so it takes no space. Any other text shows
        // it.
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        badgeText.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(badgeText, visibility);
        badgeText.setText(text);
    }

    /**
     * Holds a tab id (0, 1, 5 or 2), not a pager position. Set by selectTab, onPageSelected and
     * the resume sync.
     */
    public int currentIndex = 0;
    public int lastIndex = 0;

    /**
     * 得到当前的标签索引。
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void enableBattleTab() {
        battleButton.setEnabled(true);
    }

    /**
     * Converts the raw source type and game mode into enums only for the log line and the
     * create_room analytics event. Then it opens the start-live screen with the raw createMode and
     * gameMode.
     */
    public void startLive(int createMode, int gameMode, int sourceType, BaseActivity activity, boolean isFromAutoLive) {
        MatchOrOpenLiveSourceType matchOrOpenLiveSourceType = MatchOrOpenLiveSourceType.getLiveSourceType(sourceType);
        GameMode gameEnum = GameMode.GameModeRegistry.fromType(gameMode);
        Logger.event("StartLive", "sourceType = " + matchOrOpenLiveSourceType.getSourceTypeName() + "game mode = " + gameEnum.getTestGameName());
        Analytics.trackEventWithParams("create_room", matchOrOpenLiveSourceType.type(), gameEnum.getType());
        LiveJumper.jumpToStartLive(activity, createMode, gameMode, isFromAutoLive);
    }

    /**
     * Reset to 0 each time the pager is rebuilt.
     */
    public int startPage = 0;

    /**
     * Builds the tab id list whose order defines pager positions: 0, 1, then 5 when the focus tab
     * is enabled, then 2. With focus enabled, position 2 is tab 5 and position 3 is tab 2. Without
     * it, position 2 is tab 2.
     */
    public void initViewPager() {
        this.startPage = 0;
        List<Integer> tabs = new ArrayList<>();
        tabs.add(0);
        tabs.add(1);
        if (com.ixdevex.uplive.common.FocusTabConfig.isEnabled()) {
            tabs.add(5);
        }
        tabs.add(2);
        homePageAdapter = new HomePageAdapter(host.getContext(), host.getContext().getSupportFragmentManager(), tabs);
        viewPager.setAdapter(homePageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新引导Model
                int tab = tabs.get(position);
                // Until the match guide has been shown, every page change posts a guide model
                // saying whether the chat tab (id 1) is now selected.
                if (!UserPreferences.isMatchGuideShown()) {
                    MatchGuideModel model = new MatchGuideModel();
                    model.setType(MatchGuideModel.TYPE_MAIN_PAGE);
                    model.setChatSelected(tab == 1);
                    EventBusUtils.post(model);
                }

                // Only tabs 0, 1 and 2 log and track analytics; tab 5 has no case.
                switch (tab) {
                    case 0:
                        Logger.info("main change 对战页面");
                        Analytics.trackEvent("boot_complete");
                        break;
                    case 1:
                        Logger.info("main change 聊天页面");
                        Analytics.trackEvent("click_chat_tab");

                        //更新首次引导
                        if (!UserPreferences.isOpenLiveGuideShown()) {
                            EventBusUtils.post(new ChatPageEvent());
                        }
                        break;
                    case 2:
                        Logger.info("main change 社交页面");
                        Analytics.trackEvent("click_social_tab");
                        break;
                }
                // currentIndex must be updated first, because the refresh, the notify and the
                // resume report below all read it.
                currentIndex = homePageAdapter.getTabIndex(position);
                initTabViews();
                homePageAdapter.notifyTabSelected(currentIndex);
                setStatusBarColorStatic(MainDC.this, currentIndex);

                // Resume is reported for the new tab before stop for the previous one.
                // lastStopIndex is overwritten only after both reports, so the stop still targets
                // the tab being left.
                reportTabStateStatic(MainDC.this, currentIndex, "onResume");
                reportTabStateStatic(MainDC.this, lastStopIndex, "onStop");
                lastStopIndex = currentIndex;

                // At this point lastStopIndex equals the new tab, so message 10015 goes to the
                // host only when tab 0 is selected.
                if (lastStopIndex == 0) {
                    getFragment(MainDC.this).sendEmptyMessage(10015);
                }

                // On the first switch to tab 1 while the first-click-follow preference is still
                // set, opens the one-click follow screen.
                if (currentIndex == 1 && UserPreferences.isFirstClickFollow())
                    ActivityLauncher.launch(getFragment(MainDC.this).getContext(), OneClickFollowActivity.class);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The shared clipboard handler is initialised and bound to the host activity here, and
        // released in onRelease.
        ClipBoardHandler clipBoardHandler = ClipBoardHandler.instance;
        clipBoardHandler.init();
        clipBoardHandler.attach(host.context);
    }

    /**
     * This and the next two static helpers forward to the instance, so the anonymous listeners
     * above can reach private members through MainDC.this.
     */
    public static void setStatusBarColorStatic(MainDC mainDC, int currentIndex) {
        mainDC.setStatusBarColor(currentIndex);
    }

    public static LiveManager getFragment(MainDC mainDC) {
        return mainDC.host;
    }

    public static void reportTabStateStatic(MainDC mainDC, int lastStopIndex, String onStop) {
        mainDC.reportTabState(lastStopIndex, onStop);
    }


    /**
     * initTabViews and notifyTabSelected(0) repeat the refresh onPageSelected would do, so the
     * bottom bar and adapter match tab 0 even if the pager page did not change.
     */
    public void selectFirstTab() {
        selectTab(0);
        initTabViews();
        homePageAdapter.notifyTabSelected(0);
    }

    /**
     * Tab id that will be reported as stopped at the next page change; it tracks currentIndex
     * after each switch.
     */
    public int lastStopIndex = 0;

    /**
     * Sends the state for tabs 0, 1 and 2 to UploadTracker under fixed keys; other ids, such as 5,
     * are only logged. If the fragment for tabIndex implements TabLifecycle, onResume calls
     * onTabResume on the fragment for currentIndex. onStop calls onTabStop on the fragment for
     * lastStopIndex. Any exception is logged rather than thrown.
     */
    private void reportTabState(int tabIndex, String state) {
        try {
            Logger.debug("首页标签,tab=" + tabIndex + ",state=" + state);
            switch (tabIndex) {
                case 0:
                    UploadTracker.instance.report("main_battle", state);
                    break;
                case 1:
                    UploadTracker.instance.report("main_live", state);
                    break;
                case 2:
                    UploadTracker.instance.report("main_social", state);
                    break;
            }
            if (homePageAdapter.getFragment(tabIndex) instanceof TabLifecycle) {
                if (state.equals("onResume")) {
                    ((TabLifecycle) homePageAdapter.getFragment(currentIndex)).onTabResume();
                } else if (state.equals("onStop")) {
                    ((TabLifecycle) homePageAdapter.getFragment(lastStopIndex)).onTabStop();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The host context must be a BaseUpActivity; every tab gets the same status_bar_color.
     */
    private void setStatusBarColor(int currentIndex) {
        ((BaseUpActivity) host.getContext()).setStatusBarColor2(host.getColor(R.color.status_bar_color));
    }

    public boolean pageFlag = false;

    /**
     * Returns true only for a second press within 3 seconds of the press that showed the toast.
     * Example: a press at 10000 ms shows the toast. A press at 12500 ms passes because 10000 +
     * 3000 ≥ 12500. A press at 13500 ms shows the toast again and restarts the window.
     */
    public boolean handleBackPress() {
        long now = System.currentTimeMillis();
        if (lastBackPressTime != 0 && lastBackPressTime + 3000 >= now) {
            return true;
        } else {
            lastBackPressTime = now;
            host.showToastSys(R.string.back_press);
            return false;
        }
    }

    /**
     * Forwards results for request codes 1003, 1004 and 1006 only. They go to the fragment on the
     * current page, and only if it is a SocialFragment or a MainDynamicFragment.
     */
    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1003
                || requestCode == 1004
                || requestCode == 1006) {
            if (null != homePageAdapter) {
                Fragment fragment = homePageAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof SocialFragment || fragment instanceof MainDynamicFragment) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    /**
     * Bottom-bar buttons in the same order as the pager's tab ids. The list is built once, so the
     * focus button's presence is fixed at that time.
     */
    public List<View> tabViews;

    /**
     * Enables the button at index only when index equals the tab id of the current pager page;
     * every other button is disabled.
     */
    public void updateTabEnabled(int index) {
        if (index == homePageAdapter.getTabFromPosition(viewPager.getCurrentItem())) {
            tabViews.get(index).setEnabled(true);
        } else {
            tabViews.get(index).setEnabled(false);
        }
    }

    /**
     * Builds the button list on first use, with the focus button only when the focus tab is
     * enabled, then refreshes each button's enabled state.
     */
    public void initTabViews() {
        if (tabViews == null) {
            tabViews = new ArrayList<>();
            tabViews.add(battleButton);
            tabViews.add(liveButton);
            if (com.ixdevex.uplive.common.FocusTabConfig.isEnabled()) {
                tabViews.add(focusButton);
            }
            tabViews.add(socialButton);
        }
        for (int i = 0; i < tabViews.size(); i++) {
            updateTabEnabled(i);
        }
    }

    private boolean pending;

    /**
     * A null response is ignored. The shared multiple-live flag is set before the events are
     * posted, so subscribers that read LiveBaseUtil see the new value.
     */
    public void onUserConfigLoaded(UserConfigInfo.Response response) {
        if (response != null) {
            LiveBaseUtil.multipleLiveOpened = response.getMultipleLiveOpened();
            EventBusUtils.post(new MultipleLiveEvent(response.getMultipleLiveOpened()));
            EventBusUtils.post(new ConfigLoadedEvent());
        }
    }

    public void onEventReceived(LiveHomeModel event) {
    }

    /**
     * Shows a non-cancelable first-live dialog whose width is 80% of the screen; on a 1080 px
     * screen that is 864 px. The OK button is the only way to close it. It dismisses the dialog
     * and passes the three int arguments, in order, to startLive as createMode, gameMode and
     * sourceType.
     */
    public void showFirstSendLiveDialog(int livecreateStartMode, int livecreateStartMode_GAME,int gameMode, BaseActivity mActivity,
                                        boolean isFromAutoLive) {
        Dialog dialog;
        View layout;
        try {
            if (mActivity == null || mActivity.isFinishing()) return;
            // The first-launch mark is written before the dialog is built, so it is set even if
            // showing fails.
            UserPreferences.markFirstLaunch();
            layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_first_send_live, null);
            dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new ViewGroup.LayoutParams((int) (0.8 * CollectionUtils2.getScreenWidth(mActivity)), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(false);

            //底部按钮设置
            layout.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Logger.info("LiveStartLocalPrepare mainManager not first start Live2222222222222");
                    dialog.dismiss();
                    startLive(livecreateStartMode, livecreateStartMode_GAME, gameMode, mActivity, isFromAutoLive);
                }
            });

            // Shows the dialog only while the activity is alive and the dialog is not already
            // visible.
            if (!mActivity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
    @Override
    public void onResume2() {
        super.onResume2();
        // Refreshes the message badge on every resume.
        postBadgeUpdate();
    }

    @Override
    public void onRelease() {
        // Releases the clipboard handler bound in initViewPager and any check-in player still
        // playing.
        ClipBoardHandler.instance.release();
        if (null != checkInPlayer) {
            checkInPlayer.release();
            checkInPlayer = null;
        }
    }

    public void resetToFirstTab(int tabIndex) {
        selectTab(0);
    }

    public void selectTab(int tabIndex) {
        selectTab(tabIndex, null, null);
    }

    /**
     * Ignored once the activity is finishing. Sets currentIndex to the tab id, moves the pager to
     * that tab's position and applies the status bar colour. Only tabs 0, 1 and 2 return early
     * when there is no event. With an event: tab 1 posts TabChangeEvent for type 13, or else
     * BottomBarEvent(true). Tab 2 posts TabChangeEvent(1, payload) for type 13 and
     * TabChangeEvent(0) for type 14. Any other tab id, such as 5, always posts
     * BottomBarEvent(false).
     */
    private void selectTab(int index, FeedPublishLocalModel pushModel, TabSwitchEvent event) {
        if(host.context.isFinishing()) return;
        try {
            currentIndex = index;
            viewPager.setCurrentItem(homePageAdapter.getPosition(index));
            setStatusBarColor(index);
            if (index == 1) {
                if (event == null) return;
                if (event.getType() == 13) {
                    EventBusUtils.post(new TabChangeEvent(1, event.getPayload()));
                } else {
                    EventBusUtils.post(new BottomBarEvent(true));
                }
            } else if (index == 2) {
                if (event == null) return;
                switch (event.getType()) {
                    case 13:
                        EventBusUtils.post(new TabChangeEvent(1, event.getPayload()));
                        break;
                    case 14:
                        EventBusUtils.post(new TabChangeEvent(0));
                        break;
                }
            } else if (index == 0) {
                if (event == null) return;
                event.getType();
            } else {
                EventBusUtils.post(new BottomBarEvent(false));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Tapping the tab that is already current is ignored when the adapter says to skip it.
     * Otherwise the tab is selected, and the battle, live and social taps are also reported to
     * ClientReporter.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.layoutBattle:
                if (currentIndex == 0 && homePageAdapter.shouldSkipSelect(0, true)) {
                    return;
                }
                selectTab(0);
                ClientReporter.instance.report(ClientReporter.instance.battleTag());
                break;
            case R.id.layoutFocus:
                if (currentIndex == 5 && homePageAdapter.shouldSkipSelect(5, true)) {
                    return;
                }
                selectTab(5);
                break;
            case R.id.layoutLive:
                if (currentIndex == 1 && homePageAdapter.shouldSkipSelect(1, true)) {
                    return;
                }
                selectTab(1);
                ClientReporter.instance.report(ClientReporter.instance.liveTag());
                break;
            case R.id.layoutSocial:
                if (currentIndex == 2 && homePageAdapter.shouldSkipSelect(2, true)) {
                    return;
                }
                selectTab(2);
                ClientReporter.instance.report(ClientReporter.instance.socialTag());
                break;
            default:
                break;
        }
    }

    /**
     * Passes the event on so selectTab can post the follow-up events its type asks for.
     */
    public void selectTabFromEvent(TabSwitchEvent event) {
        selectTab(event.getTabIndex(), null, event);
    }

}
