/*
 * Supplies CashProfitsFragment through createFragment as the content of this BaseSimpleActivity,
 * and adds nothing else itself.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.CashProfitsFragment;

/** The cash profits / withdraw screen. */
public class WithdrawActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return new CashProfitsFragment();
    }
}
