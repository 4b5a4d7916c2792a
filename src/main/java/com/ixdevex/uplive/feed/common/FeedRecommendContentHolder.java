/*
 * Shows one recommended user in the feed, taken from item.recommend: the _80_80 sized avatar and
 * the username. The base constructor runs initView, which finds both views and makes the whole row
 * clickable. A tap opens that user's profile.
 */
package com.ixdevex.uplive.feed.common;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.proto.UserLabelList;

import unnamed.FeedListItem;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.Navigator;

/** A recommended author of the feed list (item.recommend): avatar and name; a tap opens the profile. */
public class FeedRecommendContentHolder extends FeedBaseHolder implements View.OnClickListener {

    private SimpleDraweeView avatar;
    private TextView nameText;

    public FeedRecommendContentHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void initView(View itemView) {
        avatar = itemView.findViewById(R.id.sdAvatar);
        nameText = itemView.findViewById(R.id.tvName);
        // The listener sits on the whole row, not just the avatar.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setDatas(FeedListItem item) {
        super.setDatas(item);
        UserLabelList.UserInfo user = item.recommend == null ? null : item.recommend.getUserInfo();
        // Without user info the views keep what they showed before.
        if (user == null) {
            return;
        }
        if (avatar != null) {
            avatar.setImageURI(ImageUrlUtil.getResizedUrl(user.getAvatar(), "_80_80"));
        }
        if (nameText != null) {
            nameText.setText(user.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        // Only a uid above 0 opens a profile.
        if (data != null && data.recommend != null && data.recommend.getUserInfo().getUid() > 0) {
            Navigator.toProfile(v.getContext(), data.recommend.getUserInfo().getUid());
        }
    }
}
