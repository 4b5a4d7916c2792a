package com.ixdevex.uplive.chat.chat.holder;

import android.view.View;
import android.view.ViewGroup;

import unnamed.LiveManager;

/**
 * A panel under the chat input (gifts, ...): its view sits in the bottom container and is shown
 * or hidden there.
 */
public abstract class LiveBaseHolder {

    protected final LiveManager manager;
    protected final ViewGroup container;
    protected View view;

    public LiveBaseHolder(LiveManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    /** Builds the panel's view the first time it is shown. */
    protected abstract View createView(ViewGroup container);

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null;
    }

    public void show() {
        if (view == null) {
            view = createView(container);
            container.addView(view);
        }
        view.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        onShow();
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        container.setVisibility(View.GONE);
    }

    protected void onShow() {
    }

    public void release() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }
}
