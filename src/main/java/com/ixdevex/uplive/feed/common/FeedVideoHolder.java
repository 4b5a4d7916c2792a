/*
 * Shows a video post in a feed row and plays its video on demand. As in the picture row, initView
 * runs from the base constructor and setDatas redraws through refreshInfo. play() builds one
 * looping player the first time, bound to the row's video view, and feeds it the post's first
 * resource url. stop() stops and releases that player, so the next play() starts over with a new
 * one.
 */
package com.ixdevex.uplive.feed.common;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.live.player.Player;
import com.ixdevex.uplive.player.MediaPlayerWrapper;

import java.util.List;

import unnamed.FeedListItem;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;

/**
 * A video post of the feed lists: the author, the text and the post's video, which plays in a
 * loop from play() until stop() (the lists play the video row that is on screen).
 */
public class FeedVideoHolder extends FeedBaseHolder {

    /** ExoPlayer's repeat-one mode. */
    private static final int REPEAT_ONE = 1;

    public final int sourceType;
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView contentText;
    private View videoView;
    private Player player;

    /**
     * initView runs during the super call, before sourceType is set here.
     */
    public FeedVideoHolder(LiveManager manager, View itemView, int sourceType) {
        super(manager, itemView);
        this.sourceType = sourceType;
    }

    @Override
    public void initView(View itemView) {
        avatar = itemView.findViewById(R.id.sdAvatar);
        nameText = itemView.findViewById(R.id.commentName);
        contentText = itemView.findViewById(R.id.commentContent);
        videoView = itemView.findViewById(R.id.videoView);
    }

    @Override
    public void setDatas(FeedListItem item) {
        super.setDatas(item);
        refreshInfo();
    }

    private FeedInfoModel feed() {
        return data == null ? null : data.feed;
    }

    /** Shows the bound post's author and text again (after a like, share or comment count change). */
    public void refreshInfo() {
        FeedInfoModel feed = feed();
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
        if (contentText != null && feed.getContent() != null) {
            contentText.setText(feed.getContent().getText());
        }
    }

    /** The post's video: its first resource. */
    private String videoUrl() {
        FeedInfoModel feed = feed();
        FeedContentModel content = feed == null ? null : feed.getContent();
        List<String> urls = content == null ? null : content.getResourceUrls();
        // A post with no content or no urls has no video, and play() then does nothing.
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    public void play() {
        String url = videoUrl();
        // Nothing happens without a video url or while the player is playing, so repeated play()
        // calls do not restart the video.
        if (url == null || (player != null && player.isPlaying())) {
            return;
        }
        // The player is made and configured once; an existing player that is not playing is reused
        // and given the url again.
        if (player == null) {
            player = new MediaPlayerWrapper(itemView.getContext());
            player.setRepeatMode(REPEAT_ONE);
            player.setVideoPlayView(videoView);
        }
        player.setDataSource(url);
        player.prepareAsync();
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
            // Releasing and then dropping the reference makes the next play() build a new player
            // instead of reusing a released one.
            player.release();
            player = null;
        }
    }
}
