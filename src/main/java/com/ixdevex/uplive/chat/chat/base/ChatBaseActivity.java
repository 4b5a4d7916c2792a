package com.ixdevex.uplive.chat.chat.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/**
 * The chat screens' host: one chat fragment filling the window on the page's background colour.
 * Back goes to the fragment first (it closes the input panels).
 */
public class ChatBaseActivity extends BaseSimpleActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
    }

    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    /** The page's name in the analytics. */
    public String getPageName() {
        return "chat";
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof ChatBaseFragment && ((ChatBaseFragment) fragment).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
