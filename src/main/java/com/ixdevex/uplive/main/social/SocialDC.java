/*
 * Drives a tabbed pager page with a sliding head. initViewPager builds the tab type list and one
 * custom tab view per type, then hooks the pager's scroll callback to slide headView in or out
 * through one reused ValueAnimator. A new-message badge on type-5 tabs is recomputed from
 * AppSettings on resume. While registered on the event bus between lifecycle ON_CREATE and
 * ON_DESTROY, an OpenLiveGuideModelEvent can trigger a delayed guide overlay pointing at
 * anchorView.
 */
package com.ixdevex.uplive.main.social;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixdevex.uplive.R;
import com.ixdevex.uplive.common.AppSettings;
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder;
import com.ixdevex.uplive.live.openlive.GuideHintComponent;
import com.ixdevex.uplive.live.openlive.OpenLiveIconComponent;
import com.ixdevex.uplive.live.openlive.OpenLiveIconHandComponent;
import com.ixdevex.uplive.main.home.MainAdapter;
import com.ixdevex.uplive.model.event.OpenLiveGuideModelEvent;
import com.ixdevex.uplive.widget.OnViewPagerScrollListener;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import com.ixdevex.uplive.base.BaseDC;
import unnamed.DebugConfig;
import unnamed.EventBusHelper;
import unnamed.Logger;
import unnamed.LiveManager;
import org.greenrobot.eventbus.Subscribe;

public class SocialDC extends SocialPagerDC {

    /**
     * Head area above the tabs; the scroll animation moves its top margin.
     */
    public View headView;
    /**
     * Created by the first call to animateHeadOffset that passes its checks, then reused; while it
     * runs, new scroll values are ignored.
     */
    public ValueAnimator offsetAnimator;
    /**
     * Last scroll delta from the pager: positive hides the head, negative shows it, and the
     * animator reads it on every frame.
     */
    public int scrollOffset;
    /**
     * Distance the head slides, read lazily from the tab layout's top; while it is zero no
     * animation starts, and it is read again on the next call.
     */
    public int headHeight;

    public boolean viewPagerInitialized = false;

    public SocialDC(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        // Registers with the event bus on ON_CREATE and unregisters on ON_DESTROY, so
        // showOpenLiveGuide receives events only between those two lifecycle points.
        manager.getContext().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            private void onCreate() {
                EventBusHelper.register(SocialDC.this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            private void onDestroy() {
                EventBusHelper.unregister(SocialDC.this);
            }
        });
    }


    @Override
    public void updateNewMessageBadge() {
        try {
            if (tabTypes.contains(5)) {
                for (int i = 0; i < tabTypes.size(); i++) {
                    int currentIndex = i;
                    // Under RTL, tab i is matched with tabTypes[size-1-i], the same mirroring
                    // initViewPager used when it created the tabs.
                    if (isRTL()) {
                        currentIndex = tabTypes.size() - 1 - i;
                    }
                    if (tabTypes.get(currentIndex) == 5) {
                        // The badge shows when a stored new-message time is non-negative and
                        // already past (compared in seconds), or when hasNewMessage is true. For
                        // example, a stored time of 1000 against a current 2000 shows it, while -1
                        // hides it unless hasNewMessage holds.
                        if ((AppSettings.getNewMessageTime() >= 0 && AppSettings.getNewMessageTime() < System.currentTimeMillis() / 1000) || AppSettings.hasNewMessage()) {
                            tabLayout.getTabAt(i).getCustomView().findViewById(R.id.ivNewMessage).setVisibility(View.VISIBLE);
                        } else {
                            tabLayout.getTabAt(i).getCustomView().findViewById(R.id.ivNewMessage).setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as a missing tab or custom view, is logged instead of thrown.
            Logger.logException(e);
        }
    }

    @Override
    public void refreshCurrentSocial() {
        try {
            if (adapter != null) {
                // The pager's current item indexes tabTypes, so MainAdapter refreshes the current
                // page's type.
                adapter.refreshSocial(tabTypes.get(viewPager.getCurrentItem()));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    public final int findTabIndex(int type) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab.getTag() instanceof Integer && (int) tab.getTag() == type) {
                return i;
            }
        }
        return -1;
    }


    public final void animateHeadOffset() {
        if (headHeight == 0) {
            headHeight = tabLayout.getTop();
        }
        // Returns without animating in four cases: there is no height yet; there is no movement;
        // the head is already fully shown (top 0) on a negative offset; or it is already fully
        // hidden (top equal to minus headHeight) on a positive one.
        if (headHeight == 0 || scrollOffset == 0 || (scrollOffset < 0 && headView.getTop() == 0) || (scrollOffset > 0 && headView.getTop() == -headHeight)) {
            return;
        }
        if (offsetAnimator == null) {
            // Counts 0 to headHeight linearly over 300 ms. With headHeight 120 and a value of 30,
            // hiding sets topMargin to -30 and showing sets it to -90, so hiding moves from 0
            // toward -120 and showing from -120 toward 0.
            offsetAnimator = ValueAnimator.ofInt(0, headHeight);
            offsetAnimator.setInterpolator(new LinearInterpolator());
            offsetAnimator.setDuration(300);
            offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headView.getLayoutParams();
                    params.topMargin = scrollOffset > 0 ? -value : (value + (-headHeight));
                    headView.setLayoutParams(params);
                }
            });
        }

        offsetAnimator.start();
    }

    @Override
    public void initViewPager() {
        try {
            // Tab types in logical order are 10, 0, 3, and 2 only when DebugConfig is enabled;
            // under RTL the list is reversed before MainAdapter receives it.
            tabTypes.add(10);
            tabTypes.add(0);
            tabTypes.add(3);
            if (DebugConfig.isEnabled()) {
                tabTypes.add(2);
            }

            if (isRTL()) {
                Collections.reverse(tabTypes);
            }
            adapter = new MainAdapter(manager.fragment.getChildFragmentManager(), tabTypes);

            for (int i = 0; i < tabTypes.size(); i++) {

                View convertView = LayoutInflater.from(manager.getContext()).inflate(AppSettings.isOccLayout() ? R.layout.fragment_main_live_title_occ : R.layout.fragment_main_live_title, null, false);
                if (AppSettings.isOccLayout()){
                    ((TextView)convertView.findViewById(R.id.textView)).setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                }
                int tabPos = -1;
                if (i < tabTypes.size()) {
                    // Under RTL the reversed list is read mirrored: with [3, 0, 10], tab 0 reads
                    // index 2 and gets type 10, so the tag and badge follow the unreversed order.
                    int currentIndex = i;
                    if (isRTL()) {
                        currentIndex = tabTypes.size() - 1 - i;
                    }
                    tabPos = tabTypes.get(currentIndex);
                    // newMessageFlag is assigned only for type 5, because the && short-circuits
                    // before the assignment otherwise.
                    if (tabPos == 5 && ((newMessageFlag = AppSettings.isNewMessageFlag()) || (AppSettings.getNewMessageTime() >= 0 && AppSettings.getNewMessageTime() < System.currentTimeMillis() / 1000) || AppSettings.hasNewMessage())) {
                        convertView.findViewById(R.id.ivNewMessage).setVisibility(View.VISIBLE);
                    } else {
                        convertView.findViewById(R.id.ivNewMessage).setVisibility(View.GONE);
                    }

                    if (convertView.findViewById(R.id.textView) != null) {
                        ((TextView) convertView.findViewById(R.id.textView)).setText(getTabTitle(i));
                    }
                }

                // The tag stores the tab type that findTabIndex compares against.
                tabLayout.addTab(tabLayout.newTab().setCustomView(convertView).setTag(tabPos));
            }

            super.initViewPager();
            viewPager.setOnViewPagerScrollListener(new OnViewPagerScrollListener() {
                @Override
                public void scroll(int dx) {
                    // Scroll values that arrive while the animator runs are dropped, so one slide
                    // finishes before another starts.
                    if (offsetAnimator == null || !offsetAnimator.isRunning()) {

                        // The value -999999 becomes an offset of -1, which shows the head, unless
                        // the head's top is already 0, in which case it is ignored.
                        if (dx == -999999) {
                            if (headView.getTop() == 0) return;
                            dx = -1;
                        }
                        scrollOffset = dx;
                        animateHeadOffset();
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Set even when building the pager threw, since this line is outside the try.
        viewPagerInitialized = true;
    }

    @Override
    public void initViews() {
        // Once headView has been found, later calls return without running super.initViews again.
        if (headView != null) return;
        headView = view.findViewById(R.id.layoutHead);
        super.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNewMessageBadge();
    }

    public void updateVisible(boolean isVisible) {

    }

    public void showOpenLiveGuideHint() {
        // Without an anchor view there is nothing to point the guide at, so nothing is scheduled.
        if (anchorView == null) {
            return;
        }
        Logger.d("OpenLiveGuide", "show open live guide");
        // Posted 200 ms later on the anchor view; showGuideViewSafely logs any exception from
        // building or showing the guide rather than letting it propagate.
        anchorView.postDelayed(() -> showGuideViewSafely(), 200);
    }

    private void showGuideViewSafely() {
        try {
            showGuideView();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void showGuideView() {
        // Dims around anchorView with alpha 150 and dismisses on touch; dismissal is recorded
        // through AppSettings, and the hint text sits at a y offset of 80 above the icon and hand
        // components.
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder
                .setTargetView(anchorView)
                .setAlpha(150)
                .setAutoDismiss(true);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.GuideVisibilityListener() {
            @Override
            public void onDismiss() {
                Logger.d("OpenLiveGuide", "onDismiss");
                AppSettings.onOpenLiveGuideDismissed();
            }

            @Override
            public void onShown() {
                Logger.d("OpenLiveGuide", "onShown");
            }
        });

        guideBuilder.addComponent(new GuideHintComponent() {
            @NonNull
            @Override
            public String getHintText() {
                return manager.getString(R.string.chat_room_guide_170);
            }

            @Override
            public int getYOffset() {
                return 80;
            }
        });

        guideBuilder.addComponent(new OpenLiveIconComponent());
        guideBuilder.addComponent(new OpenLiveIconHandComponent());

        guideBuilder.createGuide().show(manager.context);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroy() {
        onHide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOpenLiveGuide(OpenLiveGuideModelEvent event) {
        try {
            // Returns early when the manager or its DC is gone.
            if (manager == null || manager.getDC() == null) {
                return;
            }
            boolean isOpenGuide = AppSettings.isOpenLiveGuideEnabled();
            // The guide shows only when it is enabled and neither blocked nor skipped in
            // AppSettings.
            if (isOpenGuide && !AppSettings.isOpenLiveGuideBlocked() && !AppSettings.isOpenLiveGuideSkipped()) {
                showOpenLiveGuideHint();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


}
