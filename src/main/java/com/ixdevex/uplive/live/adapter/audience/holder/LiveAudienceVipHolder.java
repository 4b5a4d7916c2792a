/*
 * Holder for VIP user rows. Its setDatas override and both constructors only delegate to
 * LiveAudienceUserBaseHolder, and the adapter builds it with the shared UserHolder.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.adapter.holder.UserHolder;

import unnamed.AudienceItem;
import unnamed.LiveManager;

public class LiveAudienceVipHolder extends LiveAudienceUserBaseHolder {
    public LiveAudienceVipHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void setDatas(@NonNull AudienceItem datas, int position) {
        super.setDatas(datas, position);
    }

    public LiveAudienceVipHolder(LiveManager manager, View itemView, UserHolder userHolder) {
        super(manager, itemView,userHolder);
    }
}
