package com.ixdevex.uplive.webview;

import android.os.Bundle;

/**
 * The H5 game page of WebViewGameActivity: the common web page, except that back is never taken
 * by the page's history, since the activity sends back to the live room.
 */
public class WebViewGameFragment extends ComWebViewFragment {

    public WebViewGameFragment() {
        setArguments(new Bundle());
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }
}
