/*
 * Hosts the wallet screen: createFragment hands BaseSimpleActivity a WalletFragment built by its
 * Kotlin companion factory, with no arguments.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.diamond.WalletFragment;

/** The wallet screen (coins, diamonds, VIP tabs). */
public class DiamondListActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return WalletFragment.Companion.newInstance();
    }
}
