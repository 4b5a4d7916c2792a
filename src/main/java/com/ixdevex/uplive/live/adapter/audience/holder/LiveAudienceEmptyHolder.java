/*
 * Holder for the empty-content row. It binds no data and shows its inflated layout as it is.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import unnamed.LiveManager;

public class LiveAudienceEmptyHolder extends LiveAudienceBaseHolder {
    public LiveAudienceEmptyHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }
}
