package com.ixdevex.uplive.profile.selectlang;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/** Picks the preferred content languages (Settings row). */
public class LanguageSelectActivity extends BaseSimpleActivity {
    @Override
    public BaseFragment createFragment() {
        return LanguageSelectFragment.Companion.create();
    }
}
