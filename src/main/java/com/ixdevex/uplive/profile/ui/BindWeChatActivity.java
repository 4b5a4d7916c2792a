/*
 * Hosts the WeChat binding screen by returning a new BindWeChatFragment from createFragment, which
 * BaseSimpleActivity then shows.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.BindWeChatFragment;

/** Binds a WeChat account for withdrawals. */
public class BindWeChatActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return new BindWeChatFragment();
    }
}
