/*
 * Shows one picture or text post in a feed row: the author's name and avatar, the text, the
 * formatted post time and the first picture. The base constructor calls initView to find the
 * views. setDatas binds a FeedListItem and redraws through refreshInfo, which can also be called
 * on its own after the bound post changes. A tap on the avatar opens the author's profile.
 */
package com.ixdevex.uplive.feed.common;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

import java.util.List;

import unnamed.FeedListItem;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.TimeUtil;

/**
 * A picture (or text) post of the feed lists and of the detail page: the author, the text, the
 * post time and the post's first picture. A tap on the avatar opens the author's profile.
 */
public class FeedPicHolder extends FeedBaseHolder implements View.OnClickListener {

    public final int sourceType;
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;
    private SimpleDraweeView picture;

    /**
     * initView runs inside the super call, before sourceType is set here, so it must not read
     * sourceType. The view fields carry no initializers because one would reset them after
     * initView ran.
     */
    public FeedPicHolder(LiveManager manager, View itemView, int sourceType) {
        super(manager, itemView);
        this.sourceType = sourceType;
    }

    @Override
    public void initView(View itemView) {
        avatar = itemView.findViewById(R.id.sdAvatar);
        nameText = itemView.findViewById(R.id.commentName);
        contentText = itemView.findViewById(R.id.commentContent);
        timeText = itemView.findViewById(R.id.commentTime);
        picture = itemView.findViewById(R.id.sdCover);
        if (avatar != null) {
            avatar.setOnClickListener(this);
        }
    }

    @Override
    public void setDatas(FeedListItem item) {
        super.setDatas(item);
        // refreshInfo reads the bound item from data, so the base setDatas goes first.
        refreshInfo();
    }

    /** Shows the bound post again (after a like, share or comment count change). */
    public void refreshInfo() {
        FeedInfoModel feed = data == null ? null : data.feed;
        // With no post bound, the views keep what they showed before.
        if (feed == null) {
            return;
        }
        if (feed.getUserInfo() != null) {
            if (nameText != null) {
                nameText.setText(feed.getUserInfo().getUserName());
            }
            if (avatar != null) {
                avatar.setImageURI(ImageUrlUtil.getResizedUrl(feed.getUserInfo().getAvatar(), "_80_80"));
            }
        }
        FeedContentModel content = feed.getContent();
        if (contentText != null && content != null) {
            contentText.setText(content.getText());
        }
        // A time of 0 or less leaves whatever the view already showed.
        if (timeText != null && feed.getCreateTime() > 0) {
            timeText.setText(TimeUtil.format(timeText.getContext(), feed.getCreateTime()));
        }
        // With no resource urls the picture is hidden. With several, only the first is shown:
        // three urls show the first and leave out the other two.
        if (picture != null) {
            List<String> urls = content == null ? null : content.getResourceUrls();
            boolean hasPicture = urls != null && !urls.isEmpty();
            picture.setVisibility(hasPicture ? View.VISIBLE : View.GONE);
            if (hasPicture) {
                picture.setImageURI(urls.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        FeedInfoModel feed = data == null ? null : data.feed;
        if (feed != null && feed.getUserInfo() != null) {
            Navigator.toProfile(v.getContext(), feed.getUserInfo().getUid());
        }
    }
}
