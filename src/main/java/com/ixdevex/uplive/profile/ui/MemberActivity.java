/*
 * Hosts the membership screen through MemberFragment's companion factory, choosing GVP or MVP from
 * the intent.
 */
package com.ixdevex.uplive.profile.ui;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.profile.ui.fragment.MemberFragment;

/** The MVP/GVP membership screen; extra "type" 3 opens GVP. */
public class MemberActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        // A missing type reads as 0, so only exactly 3 opens GVP.
        return MemberFragment.Companion.createWithGvp(getIntent().getIntExtra("type", 0) == 3);
    }
}
