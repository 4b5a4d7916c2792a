package com.ixdevex.uplive.main.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import unnamed.LabelListFragment;
import unnamed.LanguageLiveListController;

/**
 * Lives of one country, language or label (the "language" LanguageLabelModel extra), through
 * LanguageLiveListController; without that extra the PK label page (LabelListFragment).
 */
public class HotCountryLiveListActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** The screen's page: its manager and that manager's view. */
    public static class Page extends ClientStatisticsFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A country or language page (the "language" extra) is LanguageLiveListController's, which reads
            // the extra; LabelListFragment is its PK label twin, which keeps to DISCOVER_PK.
            manager = getActivity().getIntent().hasExtra("language")
                    ? new LanguageLiveListController(this, inflater, container, null)
                    : new LabelListFragment(this, inflater, container);
            return manager.getDC() == null ? null : manager.getDC().getView();
        }
    }
}
