/*
 * newInstance sets the BaseUpFragment field lazyLoad directly rather than through arguments.
 * onCreateView then builds RankListManager into page and returns its view.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.manager.RankListManager;

/** The rank list page (RankListManager); lazy pages load when first shown. */
public class RankListFragment extends BaseUpFragment {

    public static RankListFragment newInstance(boolean lazy) {
        RankListFragment fragment = new RankListFragment();
        // Stored as a field, so it is not part of the fragment's arguments.
        fragment.lazyLoad = lazy;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new RankListManager(this, inflater, container);
        return page.getDC().getView();
    }
}
