/*
 * A single-fragment screen. Its page builds a LanguageLiveListController from the "language" label
 * in the launching intent and returns that controller's view.
 */
package com.ixdevex.uplive.main.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import unnamed.LanguageLiveListController;

/**
 * Game lives of a label (the "language" LanguageLabelModel extra).
 */
public class GameLiveListActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        // Each call returns a new page.
        return new Page();
    }

    /** The screen's page: its manager and that manager's view. */
    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The extra is cast to LanguageLabelModel and passed on as it is, so a missing extra
            // reaches the controller as null. getActivity() is read from onCreateView, while the
            // page is attached.
            manager = new LanguageLiveListController(this, inflater, container, (LanguageLabelModel) getActivity().getIntent().getSerializableExtra("language"));
            // The page has no view when the controller has no DC.
            return manager.getDC() == null ? null : manager.getDC().getView();
        }
    }
}
