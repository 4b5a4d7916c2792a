package com.ixdevex.uplive.live.dc.holder;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.BottomIconItem;
import unnamed.IconView;
import unnamed.LiveManager;
import unnamed.MultiWaitUser;

/**
 * The bottom bar's special button (type 23): the multi-live wait list entry. The wait list panel
 * tells it when its container shows or hides and when the queue changes; a waiting queue shows
 * the button's badge.
 */
public class LiveEventListener extends IconView implements LiveMultiWaitListHolder.WaitListListener {

    public LiveEventListener(LiveManager manager, BottomIconItem item, ViewGroup parent, OnIconClickListener listener) {
        super(manager, item, parent, listener);
    }

    @Override
    public void setContainerVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void onWaitListChanged(List<MultiWaitUser> waitList) {
        setBadgeVisibility(waitList != null && !waitList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
