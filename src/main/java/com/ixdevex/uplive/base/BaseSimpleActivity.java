package com.ixdevex.uplive.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;

/**
 * An activity that shows one fragment filling the screen: the one createFragment (or
 * instantiateFragment) returns.
 */
public class BaseSimpleActivity<F extends BaseFragment> extends BaseUpActivity {
    public BaseFragment fragment;
    public BaseFragment contentFragment;
    /** The shown fragment (the same as fragment). */
    public BaseFragment pageFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        onPrepareLayout();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getThemeColor() != 0) {
            root.setBackgroundColor(getThemeColor());
        }
        View titleBar = isToolbarEnabled() ? getTitleBar() : null;
        if (titleBar != null) {
            root.addView(titleBar);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        BaseFragment f = createFragment();
        if (f != null) {
            fragment = contentFragment = pageFragment = f;
            getSupportFragmentManager().beginTransaction().replace(container.getId(), f).commitNowAllowingStateLoss();
            // The one page fills the screen: a page that starts hidden (FeedListFragment) waits to be shown.
            if (!f.getUserVisibleHint()) f.setUserVisibleHint(true);
        }
    }

    /** Runs before the page's views are built. */
    public void onPrepareLayout() {
    }

    /**
     * The fragment to show; by default createContentFragment's, else createStartFragment's, else
     * the typed one from instantiateFragment.
     */
    public BaseFragment createFragment() {
        BaseFragment f = createContentFragment();
        if (f == null) f = createStartFragment();
        return f != null ? f : instantiateFragment();
    }

    public BaseFragment createContentFragment() {
        return null;
    }

    /** The page fragment of a screen that opens on a start page (e.g. the go-live preparation). */
    public BaseFragment createStartFragment() {
        return null;
    }

    /** The name this screen is reported under: the rank type's, else the class name. */
    public String getPageName() {
        String rank = getRankTypeName();
        return rank != null ? rank : getClass().getSimpleName();
    }

    public String getRankTypeName() {
        return null;
    }

    /** The page's background colour; 0 keeps the theme's. */
    public int getThemeColor() {
        return 0;
    }

    /** Whether the title bar (getTitleBar) is shown above the fragment. */
    public boolean isToolbarEnabled() {
        return true;
    }

    /** Whether the page may be closed by a swipe from the edge. */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /** The view shown above the fragment; none by default. */
    public View getTitleBar() {
        return null;
    }

    /** Whether the page hides the status bar. */
    public boolean isFullScreen() {
        return !keepStatusBar();
    }

    public F instantiateFragment() {
        return null;
    }

    /** Whether the page keeps the status bar (is not full screen). */
    public boolean keepStatusBar() {
        return true;
    }
}
