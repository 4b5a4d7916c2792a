package com.ixdevex.uplive.chat.chat.base;

import com.ixdevex.base.BaseFragment;

/** A chat fragment that may consume the back key (see ChatBaseActivity.onBackPressed). */
public class ChatBaseFragment extends BaseFragment {

    /** True when the page handled back itself. */
    public boolean handleBackPressed() {
        return false;
    }
}
