package com.ixdevex.uplive.feed.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.main.ClientStatisticsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedPublishController;

/**
 * The publish page: the content picked or recorded (the "feedPublish" FeedContentModel extra)
 * becomes a local draft that FeedPublishController's page lets the user write text for and publish.
 */
public class FeedPublishActivity extends BaseSimpleActivity {

    /** Video dynamic types: 1 recorded video, 2 picked video. */
    static boolean isVideoType(int dynamicType) {
        return dynamicType == 1 || dynamicType == 2 || dynamicType == 5;
    }

    /** The draft for the content: its media files (the first one to upload), cover, type and topic. */
    static FeedPublishLocalModel toDraft(FeedContentModel content) {
        FeedPublishLocalModel draft = new FeedPublishLocalModel();
        if (content == null) {
            return draft;
        }
        List<String> urls = content.getResourceUrls();
        draft.setResourceUrl(urls == null || urls.isEmpty() ? "" : urls.get(0));
        // Published as they are when already on the server; the upload replaces local files by their URLs.
        draft.setResourceList(new Gson().toJson(urls == null ? new ArrayList<String>() : urls));
        draft.setCoverUrl(content.getCoverUrl());
        draft.setText(content.getText());
        draft.setDynamicType(content.getDynamicType());
        draft.setVideo(isVideoType(content.getDynamicType()));
        if (content.getTopic() != null) {
            draft.setTopicId(content.getTopic().getTopicId());
        }
        return draft;
    }

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FeedContentModel content = getActivity() == null ? null
                    : (FeedContentModel) getActivity().getIntent().getSerializableExtra("feedPublish");
            manager = new FeedPublishController(this, inflater, container, toDraft(content));
            return manager.getDC().getView();
        }
    }
}
