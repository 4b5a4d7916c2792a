/*
 * Hosts a feed list fragment built from the launching intent's "config" and
 * "FeedPublishLocalModel" extras, and passes system callbacks on to other code. Each activity
 * result goes first to PPThirdUtils and is then posted on EventBus as an ActivityResultEvent
 * stamped with the current user id, which is how FeedListFragment receives it. Permission results
 * for request 201 either open the recorder or show a permission dialog. Other permission results
 * go to the page fragment held by the base class. After the default back handling, back presses
 * are reported to the UploadManager singleton.
 */
package com.ixdevex.uplive.feed.list;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.main.upload.UploadManager;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.utils.PPThirdUtils;

import unnamed.ActivityLauncher;
import unnamed.ActivityResultEvent;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

public class FeedListActivity extends BaseSimpleActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A failure in the third-party result handler is logged and swallowed, so the event below
        // is still posted.
        try {
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception ex) {
            Logger.error(ex);
        }

        // The event carries the current user id, and FeedListFragment drops events whose id is 0
        // except in the cases it checks.
        ActivityResultEvent event = new ActivityResultEvent();
        event.setIntent(data);
        event.setRequestCode(requestCode);
        event.setResultCode(resultCode);
        event.setUserId(UserPreferences.getUserId());
        EventBusUtils.post(event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UploadManager.getInstance().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Code 201 opens the recorder only if every permission was granted. An empty
            // grantResults array counts as not granted.
            if (requestCode == 201) {
                boolean granted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                // When permission is granted, the recorder is launched and execution falls
                // through, so the fragment also sees the result. When it is denied, the dialog is
                // shown and the method returns, so the fragment never receives a denied 201.
                if (granted) {
                    ActivityLauncher.start(this, RecordActivity.class);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
                } else {
                    // No dialog is built on an activity that is already finishing.
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                    alertDialogBuilder.showPermissionDialog(SafeStringFormatter.format(getString(R.string.permission), getString(R.string.app_name)));
                    return;
                }
            }

            // This is reached for codes other than 201 and for a granted 201, and it is skipped if
            // the base class holds no fragment.
            Fragment fragment = pageFragment;
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception ex) {
            // Any exception, including one thrown by the fragment's handler, is logged instead of
            // escaping the callback.
            Logger.error(ex);
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Either extra may be absent, and newInstanceWithPublish leaves a null publish model out
        // of the fragment arguments.
        FeedListFragment feedListFragment = FeedListFragment.newInstanceWithPublish(getIntent().getParcelableExtra("config"), getIntent().getParcelableExtra("FeedPublishLocalModel"));
        return feedListFragment;
    }


}
