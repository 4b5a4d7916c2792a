/*
 * Hosts LiveLabelSettingFragment and lets a back press through only when there is no fragment or
 * the fragment's canGoBack agrees, so the fragment can consume the press with an unsaved-changes
 * prompt.
 */
package com.ixdevex.uplive.settings.label;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

public class LiveLabelSettingActivity extends BaseSimpleActivity {
    @Override
    public void onBackPressed() {
        if (fragment == null) {
            super.onBackPressed();
        } else if (((LiveLabelSettingFragment) fragment).canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public BaseFragment createFragment() {
        return LiveLabelSettingFragment.newInstance();
    }
}
