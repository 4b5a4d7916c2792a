/*
 * Hosts one fragment, Page, whose view is a tab bar above a pager of two video lists for the same
 * topic. Page reads the topic from the activity's intent and builds a hot list and a newest list
 * with VideoListConfig. It then links the tabs to the pager, so the adapter's titles label them.
 */
package com.ixdevex.uplive.video.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.video.dynamic.LivePageAdapter;
import com.ixdevex.uplive.video.videolist.VideoListConfig;
import com.ixdevex.uplive.video.videolist.VideoListFragment;

import com.ixdevex.uplive.base.BaseUpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's videos (the "topic" extra, a DynamicTopic): two tabs, hot and newest.
 */
public class TopicActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Without an activity the topic is null, and both lists are configured without one.
            DynamicTopicOuterClass.DynamicTopic topic = getActivity() == null ? null
                    : (DynamicTopicOuterClass.DynamicTopic) getActivity().getIntent().getSerializableExtra("topic");
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            TabLayout tabs = new TabLayout(inflater.getContext());
            ViewPager pager = new ViewPager(inflater.getContext());
            // FragmentPagerAdapter places its fragments into the container by view id, so this
            // pager, made in code, needs one.
            pager.setId(R.id.viewPager);
            root.addView(tabs);
            // A height of 0 with weight 1 lets the pager take the height left under the tabs.
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            List<BaseUpFragment> pages = new ArrayList<>();
            pages.add(VideoListFragment.getInstance(new VideoListConfig().setVideoType(VideoListConfig.VideoType.TOPIC_HOT).setTopic(topic)));
            pages.add(VideoListFragment.getInstance(new VideoListConfig().setVideoType(VideoListConfig.VideoType.TOPIC_NEW).setTopic(topic)));
            // The child fragment manager ties the list fragments to this Page; the titles follow
            // the page order, hot first.
            pager.setAdapter(new LivePageAdapter(getChildFragmentManager(), pages,
                    new String[]{getString(R.string.main_tab_hot), getString(R.string.topic_tab_new)}));
            tabs.setupWithViewPager(pager);
            return root;
        }
    }
}
