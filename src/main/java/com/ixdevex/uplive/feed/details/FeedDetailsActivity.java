package com.ixdevex.uplive.feed.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;

import unnamed.FeedDetailsController;

/**
 * Feed post detail screen: the post, its likes and comments. The page's arguments are the intent's
 * extras, where FeedDetailsController reads the post ("feedinfo") and the "comment" flag.
 */
public class FeedDetailsActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        Page page = new Page();
        page.setArguments(getIntent().getExtras());
        return page;
    }

    /** The screen's page: its manager and that manager's view. */
    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            manager = new FeedDetailsController(this, inflater, container);
            return manager.getDC() == null ? null : manager.getDC().getView();
        }
    }
}
