/*
 * Shows OneClickFollowFragment as its content and ignores the back key, so back does not close
 * this screen.
 */
package com.ixdevex.uplive.main.oneclickfollow;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

public class OneClickFollowActivity extends BaseSimpleActivity {


    @Override
    public void onPrepareLayout() {
    }

    @Override
    public BaseFragment createContentFragment() {
        return OneClickFollowFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        // Back press is intentionally ignored on this screen.
    }
}
