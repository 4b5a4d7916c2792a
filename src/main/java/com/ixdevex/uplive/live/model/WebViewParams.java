package com.ixdevex.uplive.live.model;

import com.ixdevex.uplive.webview.WebViewModel;

/** How an H5 page opens from the room: the page (its model, or a url set over it), as a dialog or a page, with or without a toolbar, inside a fragment or not. */
public class WebViewParams {
    private final WebViewModel webViewModel;
    private boolean dialog;
    private boolean needToolBar = true;
    private boolean inFragment;

    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    public boolean getDialog() {
        return dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public boolean getNeedToolBar() {
        return needToolBar;
    }

    public void setNeedToolBar(boolean needToolBar) {
        this.needToolBar = needToolBar;
    }

    public boolean getInFragment() {
        return inFragment;
    }

    public void setInFragment(boolean inFragment) {
        this.inFragment = inFragment;
    }

    private String url;

    public WebViewParams(WebViewModel webViewModel) {
        this.webViewModel = webViewModel;
    }

    /** The url set here, else the model's. */
    public String getUrl() {
        if (url == null && webViewModel != null) {
            return webViewModel.getUrl();
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
