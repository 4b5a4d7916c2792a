package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.BlackListFragment;

/** The blacklist screen (Settings row): the blocked users. */
public class BlackListActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return BlackListFragment.newInstance();
    }
}
