/*
 * Hosts the cover selection screen as a window with no title or toolbar, whose content is a
 * RecordCoverSelectFragment. onCreate sets up the window and logs the page-shown event before the
 * base class runs. The back button logs a return event before the normal back handling runs.
 */
package com.ixdevex.uplive.record.coverselect;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

import unnamed.AnalyticsTracker;
import unnamed.UserPreferences;

public class RecordCoverSelectActivity extends BaseSimpleActivity {

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public BaseFragment createFragment() {
        return new RecordCoverSelectFragment();
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public View getTitleBar() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Each analytics event in this page is tagged with the user's country code.
        AnalyticsTracker.trackEventWithKey1("Change_cover_page_return_click", UserPreferences.getCountryCode());
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window calls come before super.onCreate because Android only honours
        // requestWindowFeature before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window goes fullscreen, hiding the status bar, unless keepStatusBar() asks to keep
        // it.
        if (!keepStatusBar()) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        AnalyticsTracker.trackEventWithKey1("Change_cover_page_show", UserPreferences.getCountryCode());
        super.onCreate(savedInstanceState);
    }
}
