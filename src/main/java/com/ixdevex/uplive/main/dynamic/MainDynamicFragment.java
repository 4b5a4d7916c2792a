package com.ixdevex.uplive.main.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;

/**
 * Social tab of the home screen: the feed square (FeedListFragment for uid 0) in a frame.
 * Permission results that the home screen hands on go to the feed list.
 */
public class MainDynamicFragment extends BaseUpFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.container);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, FeedListFragment.newInstance(new FeedConfig(0, false)))
                    .commitNow();
        }
        return frame;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showFeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        showFeed();
    }

    /** The feed list loads when it is shown: the home pager's visibility of this page is its own. */
    private void showFeed() {
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child.getUserVisibleHint() != getUserVisibleHint()) child.setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment child : getChildFragmentManager().getFragments()) {
            child.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
