package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.WatchHistoryController;

/** The rooms the user watched (a tab of the messages home), WatchHistoryController's page. */
public class WatchHistoryFragment extends BaseUpFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new WatchHistoryController(this, inflater, container);
        return page.getDC().getView();
    }

    /** Reloads the history (the tab was shown again). */
    public void refresh() {
        if (page != null) {
            page.sendEmptyMessage(WatchHistoryController.MSG_REFRESH);
        }
    }
}
