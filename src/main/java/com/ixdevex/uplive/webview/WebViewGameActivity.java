/*
 * A game variant of the web container that hosts WebViewGameFragment and keeps the screen on. It
 * tags the page by URL before title and suppresses push dialogs. Releasing the back key returns to
 * the live room instead of running the parent's back rules.
 */
package com.ixdevex.uplive.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;

import unnamed.Navigator;
import unnamed.PushDialogEvent;
import unnamed.UtilityPushEvent;

public class WebViewGameActivity extends ComWebViewActivity {
    @Override
    public String getPageTag() {
        try {
            // Unlike the parent, the URL wins over the title.
            WebViewModel webViewModel = getIntent().getParcelableExtra("webView");

            if (!TextUtils.isEmpty(webViewModel.getUrl())) {
                return webViewModel.getUrl();
            }

            if (!TextUtils.isEmpty(webViewModel.getTitle())) {
                return webViewModel.getTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

       return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing back opens LiveWatchActivity with the room info and game model taken from this
        // intent and isFromWindow set to true, then finishes. Every key-up returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("roominfo", getIntent().getParcelableExtra("roominfo"));
            bundle.putParcelable("liveGameModel", getIntent().getParcelableExtra("liveGameModel"));
            bundle.putBoolean("isFromWindow", true);
            Navigator.startWithBundle(this, LiveWatchActivity.class, bundle);
            finish();
            return false;
        }
        return false;
    }

    @Override
    public BaseFragment createFragment() {
        return new WebViewGameFragment();
    }

    /**
     * Push dialogs are suppressed here for both event types.
     */
    @Override
    public void showPushDialog(PushDialogEvent event) {
    }


    @Override
    public void showPushDialog(UtilityPushEvent event) {

    }
}
