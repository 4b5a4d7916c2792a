package com.ixdevex.uplive.feed.common;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;

import unnamed.FeedListItem;
import unnamed.LiveManager;

/** The title row above a post's comments: the layout's "Comments" label and the post's comment count (tvTitle). */
public class FeedCommentTitleHolder extends FeedBaseHolder {

    private TextView titleText;

    public FeedCommentTitleHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void initView(View itemView) {
        titleText = itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public void setDatas(FeedListItem item) {
        super.setDatas(item);
        if (titleText != null) {
            int count = item.feed != null ? item.feed.getCommentNum() : item.count;
            titleText.setText(String.valueOf(count));
        }
    }
}
