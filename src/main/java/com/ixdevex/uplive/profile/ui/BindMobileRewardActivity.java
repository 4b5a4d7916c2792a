/*
 * Hosts the bind-phone rewards screen: BaseSimpleActivity shows the fragment that createFragment
 * returns, here a new BindMobileRewardFragment.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.BindMobileRewardFragment;

/** The bind-phone rewards screen. */
public class BindMobileRewardActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return new BindMobileRewardFragment();
    }
}
