/*
 * Holder for normal user rows. Both constructors delegate to LiveAudienceUserBaseHolder, and the
 * adapter uses the one that takes the shared UserHolder.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import com.ixdevex.uplive.live.adapter.holder.UserHolder;

import unnamed.LiveManager;

public class LiveAudienceNormalHolder extends LiveAudienceUserBaseHolder {
    public LiveAudienceNormalHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    public LiveAudienceNormalHolder(LiveManager manager, View itemView,UserHolder userHolder) {
        super(manager, itemView,userHolder);
    }
}
