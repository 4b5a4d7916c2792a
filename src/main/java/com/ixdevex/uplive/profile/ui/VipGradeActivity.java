/*
 * Shows the VIP privileges document in a web view fragment. The screen has a fixed dark theme
 * colour, no toolbar and no swipe-back.
 */
package com.ixdevex.uplive.profile.ui;

import android.graphics.Color;
import android.os.Bundle;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.webview.ComWebViewFragment;
import com.ixdevex.uplive.webview.WebViewModel;

public class VipGradeActivity extends BaseSimpleActivity {

    @Override
    public int getThemeColor() {
        return Color.parseColor("#35322E");
    }

    @Override
    public BaseFragment createFragment() {

        Bundle bundle = new Bundle();
        // The new fragment gets no arguments of its own. Instead, a model holding the privileges
        // URL is added to this activity's intent under the webView key.
        WebViewModel webViewModel = new WebViewModel().setUrl(APIConfigs.vipPrivilegesDocUrl());
        bundle.putParcelable("webView", webViewModel);
        getIntent().putExtras(bundle);

        return new ComWebViewFragment();
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
