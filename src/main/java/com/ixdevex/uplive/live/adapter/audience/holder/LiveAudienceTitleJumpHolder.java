/*
 * Extends the title row so that its right-hand text opens a link. After the base bind, a
 * TitleJumpItem sets the margin visibility again and gets a new click listener on the right text.
 * That listener stops when LoginChecker.needLogin reports true; otherwise it launches the item's
 * jump URL through ActivityLauncher.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.ActivityLauncher;
import unnamed.AudienceItem;
import unnamed.LiveManager;
import unnamed.SafeClickListener;
import unnamed.TitleJumpItem;

public class LiveAudienceTitleJumpHolder extends LiveAudienceTitleHolder {

    public LiveAudienceTitleJumpHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void setDatas(@NonNull AudienceItem datas, int position) {
        super.setDatas(datas, position);
        if (datas instanceof TitleJumpItem) {
            final TitleJumpItem data = (TitleJumpItem) datas;
            // The margin is set again from the TitleJumpItem's own isShowMargin, after any value
            // applied by the base bind.
            int visibility = data.isShowMargin() ? View.VISIBLE : View.GONE;
            marginView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(marginView, visibility);
            // A new listener replaces the old one on each bind, so the captured data is always the
            // item currently bound.
            rightText.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    // When login is needed the click returns without launching anything.
                    if (LoginChecker.needLogin(LiveAudienceTitleJumpHolder.this.manager.getContext())) {
                        return;
                    }

                    ActivityLauncher.launch(LiveAudienceTitleJumpHolder.this.manager.getContext(), data.getJumpUrl());

                }

            });
        }
    }
}
