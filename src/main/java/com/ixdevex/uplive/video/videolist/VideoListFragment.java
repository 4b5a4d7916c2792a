/*
 * Creates a video list page from a VideoListConfig kept in the fragment's arguments, and offers
 * its publish and refresh actions. onCreateView builds the VideoListHandler into the inherited
 * manager field and returns its DC's view.
 */
package com.ixdevex.uplive.video.videolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.publish.PublishMenu;
import com.ixdevex.uplive.main.ClientStatisticsFragment;

import unnamed.UserPreferences;

/**
 * Page of a short-video list (VideoListHandler with the VideoListConfig of its arguments).
 */
public class VideoListFragment extends ClientStatisticsFragment {

    private static final String ARG_CONFIG = "videoListConfig";

    public static VideoListFragment getInstance(VideoListConfig config) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        // The framework keeps arguments when it recreates the fragment, so the config comes back
        // with it.
        args.putParcelable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VideoListConfig config = getArguments() == null ? null : getArguments().getParcelable(ARG_CONFIG);
        // Missing arguments fall back to a default config, which lists recommended videos.
        manager = new VideoListHandler(this, inflater, container, config == null ? new VideoListConfig() : config);
        return manager.getDC().getView();
    }

    /** The list's publish button: the create-post menu under the page. */
    public void onPublishClick() {
        // The page's view is needed as the menu anchor, so this does nothing before onCreateView.
        if (manager != null && getView() != null) {
            new PublishMenu(manager, new FeedConfig(UserPreferences.getUserId(), true), getView()).showPopup();
        }
    }

    /** Visible in its pager again: the list is refreshed (message 102). */
    public void setPageVisible(boolean visible) {
        // Becoming hidden does nothing; only becoming visible asks for a refresh.
        if (visible && manager != null) {
            manager.sendEmptyMessage(102);
        }
    }
}
