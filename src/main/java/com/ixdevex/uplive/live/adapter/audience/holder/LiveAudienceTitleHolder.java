/*
 * Binds a TitleItem into a title row with left and right text and an optional top margin view.
 * Entries of any other type leave the row's views as they were.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.AudienceItem;
import unnamed.LiveManager;
import unnamed.TitleItem;

public class LiveAudienceTitleHolder extends LiveAudienceBaseHolder {
    public TextView leftText;
    public TextView rightText;
    public View marginView;

    public LiveAudienceTitleHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        leftText = (TextView) itemView.findViewById(R.id.tvLeft);
        rightText = (TextView) itemView.findViewById(R.id.tvRight);
        marginView = itemView.findViewById(R.id.marginTop);
    }

    @Override
    public void setDatas(@NonNull AudienceItem datas, int position) {
        super.setDatas(datas, position);

        // Only TitleItem entries update the views, so a recycled row keeps its old text for any
        // other entry type.
        if (datas instanceof TitleItem) {
            final TitleItem data = (TitleItem) datas;
            leftText.setText(data.getLeftText());
            rightText.setText(data.getRightText());
            // When isShowMargin is false the margin view is set to GONE, so it also takes up no
            // layout space.
            int visibility = data.isShowMargin() ? View.VISIBLE : View.GONE;
            marginView.setVisibility(visibility);
            // VdsAgent is told of the same visibility value right after the view receives it.
            VdsAgent.onSetViewVisibility(marginView, visibility);
        }
    }
}
