package com.ixdevex.uplive.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.TabLifecycle;

/**
 * Home tab page that loads lazily: its view starts as an empty frame (id container); the page
 * builds its manager in initManager, and lazyLoad puts the manager's content into the frame the
 * first time the tab is shown. The tab hooks (onTabEnter/onTabExit) follow the tab selection.
 */
public abstract class PlaceFragment extends BaseUpFragment implements TabLifecycle {

    private boolean loaded;
    private FrameLayout containerLayout;
    private FrameLayout placeView;

    /** Builds the page manager (with its DC). */
    public abstract void initManager(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState);

    /** The page content; by default the manager's DC view. */
    @Nullable
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return manager != null && manager.getDC() != null ? manager.getDC().getView() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (manager == null) {
            initManager(inflater, container, savedInstanceState);
        }
        placeView = new FrameLayout(inflater.getContext());
        placeView.setId(R.id.container);
        placeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return placeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isTabVisible()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            lazyLoad();
            onTabEnter();
        } else {
            onTabExit();
        }
    }

    /** Puts the manager's content into the frame once. */
    public void lazyLoad() {
        if (loaded && containerLayout == placeView) return;
        containerLayout = placeView;
        View content = createContentView(LayoutInflater.from(getContext()), placeView, null);
        if (containerLayout != null && content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            containerLayout.addView(content);
            loaded = true;
            onContentAttached();
        }
    }

    /** Called after the content has been put into the frame. */
    public void onContentAttached() {
        if (manager != null) {
            manager.onResume();
        }
    }

    public boolean isTabVisible() {
        return !isHidden() && getUserVisibleHint();
    }

    public void onTabEnter() {
        if (manager != null) {
            manager.onResume();
        }
    }

    public void onTabExit() {
        if (manager != null) {
            manager.onPause();
        }
    }

    /** The content may be put in now: the page has its view and is the shown tab. */
    public boolean isReadyToLoad() {
        return getView() != null && isTabVisible();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Nullable
    public FrameLayout getContainerLayout() {
        return containerLayout;
    }

    public void setContainerLayout(@Nullable FrameLayout containerLayout) {
        this.containerLayout = containerLayout;
    }
}
