/*
 * Shows a post's like count and up to five names of users who liked it. The count comes from the
 * bound item. The names come from the details screen's like list, reached through the manager when
 * it is a FeedDetailsController; on any other screen the name line is empty.
 */
package com.ixdevex.uplive.feed.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.feed.details.FeedDetailsDC;
import com.ixdevex.uplive.feed.model.FeedLikeUserModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedDetailsController;
import unnamed.FeedListItem;
import unnamed.LiveManager;

/**
 * The row of a post's latest likes on the detail page: the like count (item.count) and the names
 * of the latest users who liked it (the detail page's like list).
 */
public class LatestLikesHolder extends FeedBaseHolder {

    /** At most this many names are shown. */
    private static final int MAX_NAMES = 5;

    private TextView countText;
    private TextView namesText;

    public LatestLikesHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void initView(View itemView) {
        countText = itemView.findViewById(R.id.tvCount);
        namesText = itemView.findViewById(R.id.tvName);
    }

    @Override
    public void setDatas(FeedListItem item) {
        super.setDatas(item);
        if (countText != null) {
            countText.setText(String.valueOf(item.count));
        }
        if (namesText != null) {
            List<String> names = new ArrayList<>();
            // Entries that are not a FeedLikeUserModel, or that have an empty name, are skipped
            // without using up one of the five places. Seven likers with the second one unnamed
            // show the first, third, fourth, fifth and sixth names.
            for (Object user : likeUsers()) {
                if (names.size() >= MAX_NAMES) {
                    break;
                }
                if (user instanceof FeedLikeUserModel && !TextUtils.isEmpty(((FeedLikeUserModel) user).getUserName())) {
                    names.add(((FeedLikeUserModel) user).getUserName());
                }
            }
            // An empty list sets empty text, which clears a recycled row.
            namesText.setText(TextUtils.join(", ", names));
        }
    }

    private List<?> likeUsers() {
        if (manager instanceof FeedDetailsController) {
            FeedDetailsDC dc = ((FeedDetailsController) manager).getDetailsDC();
            if (dc != null && dc.getLikeList() != null) {
                return dc.getLikeList();
            }
        }
        return new ArrayList<>();
    }
}
