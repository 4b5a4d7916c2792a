/*
 * Common holder type for audience-list rows: it binds AudienceItem data through RecyclerHolder and
 * adds no behavior of its own.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.AudienceItem;
import unnamed.LiveManager;

public class LiveAudienceBaseHolder extends RecyclerHolder<AudienceItem> {
    public LiveAudienceBaseHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }
}
