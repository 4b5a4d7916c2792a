/*
 * Hosts UNoEditFragment and sends each back press to its handleBackPressed first. The activity
 * handles back in the usual way only when that call returns false.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.UNoEditFragment;

public class UNoEditActivity extends BaseSimpleActivity {

    @Override
    public void onBackPressed() {
        if (fragment == null) {
            super.onBackPressed();
        } else {
            if (((UNoEditFragment) fragment).handleBackPressed()) return;
            super.onBackPressed();
        }
    }

    @Override
    public BaseFragment createFragment() {
        // The fragment is built only on the first call and kept in the field, so onBackPressed
        // casts the same object.
        if (fragment == null) {
            fragment = UNoEditFragment.newInstance();
        }
        return fragment;

    }

}
