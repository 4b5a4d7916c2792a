/*
 * Holder for control rows. Its setDatas override and both constructors only delegate to
 * LiveAudienceUserBaseHolder. The adapter uses the three-argument constructor, which passes in the
 * shared UserHolder.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.adapter.holder.UserHolder;

import unnamed.AudienceItem;
import unnamed.LiveManager;

public class LiveAudienceControlHolder extends LiveAudienceUserBaseHolder {
    public LiveAudienceControlHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void setDatas(@NonNull AudienceItem datas, int position) {
        super.setDatas(datas, position);
    }

    public LiveAudienceControlHolder(LiveManager manager, View itemView, UserHolder userHolder) {
        super(manager, itemView,userHolder);
    }
}
