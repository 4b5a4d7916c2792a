/*
 * Full-page view, built in code, that holds a single progress spinner and nothing else.
 */
package com.ixdevex.uplive.init.login.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixdevex.uplive.base.PageDisplayController;

import unnamed.LiveManager;

/**
 * The login gate's waiting view (a spinner) shown while the stored login is tried.
 */
public class LoginSplashDC extends PageDisplayController {
    public LoginSplashDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        FrameLayout root = new FrameLayout(context);
        // The spinner keeps its natural size and sits centred in a frame that fills the page.
        root.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setRootView(root);
    }
}
