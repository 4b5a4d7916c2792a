package com.ixdevex.uplive.webview;

import com.ixdevex.uplive.base.BaseUpFragment;

import com.ixdevex.uplive.live.model.WebViewParams;

/**
 * An embeddable web page fragment (made through the router); the page and its framing
 * (dialog, toolbar) come from the WebViewParams set on it.
 */
public abstract class AbstractComWebViewFragment extends BaseUpFragment {

    public abstract void setWebViewParams(WebViewParams params);
}
