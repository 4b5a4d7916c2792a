package com.ixdevex.uplive.webview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import unnamed.LiveManager;

/**
 * The standard full-page web DC (its own layout with one WebView); pages such as the game hall
 * extend it.
 */
public class ComWebViewDC extends H5WebViewHelper {

    public ComWebViewDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }
}
