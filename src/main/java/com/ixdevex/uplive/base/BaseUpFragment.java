package com.ixdevex.uplive.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;

import unnamed.LiveManager;

/**
 * Base of the app's fragments. A subclass builds its page manager in onCreateView and keeps it
 * under one of several names (manager, liveManager, page, pageView, holder); the first one set
 * becomes the fragment's manager, which gets the lifecycle calls.
 */
public class BaseUpFragment extends BaseFragment {
    public LiveManager liveManager, page, pageView, holder;
    /** Set by LazyFragmentPagerAdapter: loading then waits until the page is shown. */
    public boolean lazyLoad;
    /** The page has loaded (lazy pages load once). */
    public boolean lazyLoaded;
    /** Suffix of this page's statistics key (PPMobAgent); empty for none. */
    public String mobTag = "";

    private void syncManager() {
        if (manager == null) {
            manager = liveManager != null ? liveManager : page != null ? page : pageView != null ? pageView : holder;
        }
    }

    /** The pages built for this view find their views now (PageDisplayController.findPendingViews). */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageDisplayController.findPendingViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        syncManager();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        syncManager();
        super.onResume();
    }

    /** Runs the load now, unless this is a lazy page not shown yet (its pager starts it then). */
    public void isNotLazyLoad(Runnable load) {
        if (!lazyLoad || getUserVisibleHint()) {
            lazyLoaded = true;
            load.run();
        }
    }

    /** The page is shown to the user: not hidden and marked visible (pager pages). */
    public boolean isVisibleToUser() {
        return !isHidden() && getUserVisibleHint();
    }

    /** Drops the views a page keeps for reuse; pages that cache views override it. */
    public void clearViewCache() {
    }

    public boolean isFragmentVisible() {
        return isAdded() && isVisible() && getUserVisibleHint();
    }

    /** Whether the page consumed the back press (the activity then does not close). */
    /** True when the page consumed the back press. */
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    public boolean handleBackPressed() {
        return false;
    }

    /** Whether back may close the page now; pages that ask first (a save prompt) override it. */
    public boolean canGoBack() {
        return true;
    }
}
