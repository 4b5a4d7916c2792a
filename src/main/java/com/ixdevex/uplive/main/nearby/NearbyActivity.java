package com.ixdevex.uplive.main.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;

/**
 * Nearby screen: NearbyView's tabs of nearby rooms, videos and people (with its own toolbar when
 * hosted here).
 */
public class NearbyActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Manager of the nearby page: builds NearbyView. */
    public static class NearbyManager extends LiveManager {
        private final NearbyView view;

        public NearbyManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            view = new NearbyView(this, inflater, container);
            setMainDC(view);
        }

        @Override
        public BaseItemHolder getDC() {
            return view;
        }

        /** Shown again: the page reports its tab and brings its location tip up to date. */
        @Override
        public void onResume() {
            super.onResume();
            view.olResume();
            view.refreshLocationState(false);
        }
    }

    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            manager = new NearbyManager(this, inflater, container);
            return manager.getDC().getView();
        }
    }
}
