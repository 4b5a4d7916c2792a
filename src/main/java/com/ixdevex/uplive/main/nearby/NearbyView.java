/*
 * Runs the nearby screen: a tab strip over a pager of three child fragments (live rooms, feed,
 * people), tab enter and leave reports, and a location tip bar. initViews builds the pager,
 * adapter and tip view, and the other methods use those fields, so it has to run first.
 * refreshLocationState works half a second after it is called. Depending on location service, the
 * app's location switch and stored preferences, it sets the tip text, may show a custom permission
 * dialog or ask the system for fine location, and may show a once-a-day alert. The lifecycle hooks
 * and the page listener share currentPage, so each leave report names the page that was shown
 * before.
 */
package com.ixdevex.uplive.main.nearby;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.livelist.LiveListUserFragment;
import com.ixdevex.uplive.main.upload.UploadTracker;
import com.ixdevex.uplive.settings.privacy.PrivacyActivity;
import com.ixdevex.uplive.video.dynamic.LivePageAdapter;
import com.ixdevex.uplive.video.videolist.VideoListConfig;
import com.ixdevex.uplive.video.videolist.VideoListFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.LiveManager;
import unnamed.LocationPermissionDialog;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

public class NearbyView extends PageDisplayController {

    private NotificationCenterTabLayout tabLayout;
    private LivePageAdapter pageAdapter;
    private ViewPager viewPager;

    /**
     * Set from the layout direction in initViews and used to pick the starting page: index 2 for
     * right-to-left, 0 otherwise.
     */
    private boolean isRtl = false;
    private TextView locationTipView;
    /**
     * Holds the first-open flag from preferences, not a permission result. It is null until the
     * first refresh loads it. True means the custom dialog is still due, and it is cleared to
     * false once that dialog is shown.
     */
    private Boolean locationGranted;
    /**
     * Set only when the custom dialog is shown, so later refreshes of this view skip the whole
     * permission branch.
     */
    private boolean permissionRequested = false;
    private LocationPermissionDialog permissionDialog;
    /**
     * -1 means no page has been recorded yet, so the page listener sends no leave report for the
     * first selection.
     */
    private int currentPage = -1;

    public NearbyView(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        // Only inflates here; the child views are looked up later in initViews.
        inflateLayout(R.layout.fragment_nearby, inflater, container);
    }

    private boolean isRtlLayout() {
        // Layout direction is available only from API 17, so older devices are treated as
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }

    private void reportTabState(int position, String state) {
        // The tracking key is chosen by comparing the page title with the three tab string
        // resources rather than by position, so the event follows the tab's title whatever its
        // index. A title matching none of them is logged but not tracked.
        String title = pageAdapter.getPageTitle(position).toString();
        Logger.info("附近标签,pos=" + position + ",state=" + state);
        if (title.equals(getStringRes(R.string.live_chatroom))) {
            UploadTracker.INSTANCE.track("main_tab_social_nearby_live", state);

        } else if (title.equals(getStringRes(R.string.feed))) {
            UploadTracker.INSTANCE.track("main_tab_social_nearby_dynamic", state);
        } else if (title.equals(getStringRes(R.string.live_list_people))) {
            UploadTracker.INSTANCE.track("main_tab_social_nearby_people", state);
        }
    }

    public void olResume() {
        // Records the page shown on resume so the next page change can send a leave report for it;
        // onStop does the same with a leave state.
        currentPage = viewPager.getCurrentItem();
        reportTabState(currentPage,"onResume");
    }

    public void onStop() {
        currentPage = viewPager.getCurrentItem();
        reportTabState(currentPage,"onStop");
    }

    public void notifyChildVisibility(boolean isVisibleToUser) {
        // Passes visibility only to the fragment on the current page. The three type checks cover
        // the three fragment types built in initViews, and any other type is ignored.
        BaseUpFragment fragment = pageAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof NearbyLiveListFragment) {
            ((NearbyLiveListFragment) fragment).setPageVisible(isVisibleToUser);
        } else if (fragment instanceof VideoListFragment) {
            ((VideoListFragment) fragment).setPageVisible(isVisibleToUser);
        } else if (fragment instanceof LiveListUserFragment) {
            ((LiveListUserFragment) fragment).setPageVisible(isVisibleToUser);
        }
    }

    public boolean isListVisible() {
        // With no pager yet, the list counts as visible; the catch below returns the same default.
        if (viewPager == null) {
            return true;
        }

        try {
            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the pager is on screen.
            boolean result = viewPager.getLocalVisibleRect(rect);
            Logger.debug("ISVISIBLE", host.fragment.getClass().getSimpleName() + " visible " + result);
            return result;
        } catch (Exception e) {
            Logger.error(e);
        }
        return true;
    }

    /**
     * Switches the pager to the feed tab (index 1).
     */
    public void selectNearbyTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    public void refreshLocationState(final boolean isForceCheck) {
        // The check runs 500 ms later on the host. isForceCheck lets the permission request go
        // ahead even when this is not the first open.
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NetworkUtils.isLocationServiceEnabled(host.getContext())) {
                        // Location service is on but the app's own switch is off, so the tip
                        // points to privacy settings.
                        if (!UserPreferences.isLocationSwitchOpen()) {
                            locationTipView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(locationTipView, View.VISIBLE);
                            locationTipView.setText(R.string.privacy_location_switch);
                            // Tag true tells onClick that tapping the tip should open
                            // PrivacyActivity.
                            locationTipView.setTag(true);
                        } else {
                            locationTipView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(locationTipView, View.GONE);
                        }
                    } else {
                        locationTipView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(locationTipView, View.VISIBLE);
                        locationTipView.setText(R.string.location_open_tips);
                        // Tag false makes a tap on this tip do nothing in onClick.
                        locationTipView.setTag(false);

                        // When the pager is off screen, the analytics event, the permission
                        // prompts and the alert are all skipped.
                        if (!isListVisible()) {
                            return;
                        }

                        AnalyticsTracker.trackCountryEvent(host.getContext(), "e_explore_nearby_close_shown");
                        //more than one day (add calendar day condition)
                        long currDay = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
                        boolean isCalendarDay = false;
                        // True only on the first refresh of a day later than the stored one. The
                        // new day is stored at once, so a second refresh that day finds the values
                        // equal and shows no alert.
                        if (currDay > UserPreferences.getLocationShowTime()) {  //判断是否需要弹窗提示开启地理位置服务
                            isCalendarDay = true;
                            UserPreferences.setLocationShowTime(currDay);
                        }

                        //First launch app(check permission)
                        if (locationGranted == null) {
                            // Loaded only once per view; after that, the in-memory value decides.
                            locationGranted = UserPreferences.isFirstOpenApp();
                        }
                        // Without a force flag, the permission path runs only on first open. It is
                        // entered only when the permission is missing on API 23 and above and no
                        // custom dialog has been shown yet.
                        if (isForceCheck || (locationGranted != null && locationGranted)) {
                            // 6.0 module
                            if (!permissionRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                                // On first open the explanatory dialog is shown, and its dismiss
                                // listener sends the system request. Both flags are cleared so the
                                // dialog is not shown again.
                                if (locationGranted) { //第一次弹出自定义权限说明弹窗。然后请求系统权限。
                                    final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                                    NearbyView.this.showLocationPermissionDialog(permissions);
                                    permissionRequested = true;
                                    locationGranted = false;
                                    UserPreferences.setFirstOpenApp(false);
                                } else {
                                    // In the forced case after first open, the system prompt is
                                    // requested directly with request code 211.
                                    UserPreferences.setFirstOpenApp(false);
                                    ActivityCompat.requestPermissions(host.getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 211);
                                }
                                // Returning here skips the daily alert whenever a permission
                                // prompt was started.
                                return;
                            }
                        }
                        if (isCalendarDay) {
                            // The alert text is the open-location message formatted with the app
                            // name.
                            host.showAlert(SafeStringFormatter.format(getStringRes(R.string.open_location_message), getStringRes(R.string.app_name)));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }, 500);
    }

    /**
     * 自定义权限申请提醒弹窗
     */
    private void showLocationPermissionDialog(final String[] permissions) {
        try {
            // The dialog is created lazily and cleared on dismiss, so each dismissal sends the
            // system request with code 9009, and a later call builds a fresh dialog.
            if (permissionDialog == null) {
                permissionDialog = new LocationPermissionDialog(host.getContext());
                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        permissionDialog = null;
                        ActivityCompat.requestPermissions(host.getContext(), permissions, 9009);
                    }
                });
            }
            // Nothing is shown while the activity is finishing or while this dialog is already up.
            if (host.getContext().isFinishing() || permissionDialog.isShowing()) {
                return;
            }
            permissionDialog.show();
            VdsAgent.showDialog(permissionDialog);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void initViews() {
        // The toolbar is made visible and titled only when the host context is NearbyActivity;
        // other hosts keep it as the layout defines it.
        if (host.getContext() instanceof NearbyActivity) {
            View toolbarLayout = rootView.findViewById(R.id.toolbarLayout);
            toolbarLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(toolbarLayout, View.VISIBLE);
            new UpToolBar(rootView, host.getContext()).setTitle(R.string.main_title_nearby);
        }

        isRtl = isRtlLayout();
        locationTipView = rootView.findViewById(R.id.txtOpenLocation);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // Fragment order must match the title array below: 0 live rooms, 1 feed, 2 people.
        // reportTabState and the RTL start index depend on this.
        List<BaseUpFragment> fragments = new ArrayList<>();
        fragments.add(NearbyLiveListFragment.newInstance());
        VideoListConfig videoListConfig = new VideoListConfig();
        videoListConfig.setVideoType(VideoListConfig.VideoType.NEARBY);
        fragments.add(VideoListFragment.getInstance(videoListConfig));
        fragments.add(LiveListUserFragment.newInstance(new LanguageLabelModel(LanguageLabelModel.LabelType.NEARBY)));

        pageAdapter = new LivePageAdapter(host.fragment.getChildFragmentManager(), fragments, new String[]{getStringRes(R.string.live_chatroom), getStringRes(R.string.feed), getStringRes(R.string.live_list_people)});
        pageAdapter.setSupportRTL(isRtl);
        viewPager.setAdapter(pageAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(isRtl? 2: 0);
        tabLayout.setupWithViewPager(viewPager);
        // The tab is selected to match the starting page, index 2 in RTL and 0 otherwise.
        tabLayout.selectTab(tabLayout.getTabAt(isRtl? 2: 0));


        // Taps are handled in onClick, which acts on the tag set by refreshLocationState.
        locationTipView.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: going from page 0 to 1 while visible reports 1 as onResume, then 0 as
                // onStop, then stores 1. While hidden, nothing is reported and currentPage stays
                // as it was.
                if (host.fragment.isVisible()) {
                    // Only report while the fragment is visible
                    reportTabState(position,"onResume");
                    if (currentPage != -1) {
                        reportTabState(currentPage,"onStop");
                    }
                    currentPage = position;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.txtOpenLocation) {
            // Only a Boolean true tag opens privacy settings. A missing or false tag, set when
            // location service is off, leaves the tap without effect.
            if (v.getTag() != null && v.getTag() instanceof Boolean && ((boolean) v.getTag())) {
                ActivityLauncher.launch(host.getContext(), PrivacyActivity.class);
            }
        }
    }

}
