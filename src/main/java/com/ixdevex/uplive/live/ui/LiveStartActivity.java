/*
 * Hosts the live start fragment inside a simple activity shell, creating the fragment with false.
 * Finishing releases the fragment's start manager, if there is one, and plays the close animation.
 * Activity results that carry data go to PPThirdUtils, and a full grant for the start request
 * posts LiveAudioPermissionGranted.
 */
package com.ixdevex.uplive.live.ui;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.floatingwindow.FloatingWindowManager;
import com.ixdevex.uplive.live.ui.fragment.LiveStartFragment;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.utils.PPThirdUtils;

import unnamed.EventBusUtils;
import unnamed.LiveAudioPermissionGranted;
import unnamed.Logger;

public class LiveStartActivity extends BaseSimpleActivity {

    /**
     * Has the same value as LiveShowActivity's audio request code and is matched in
     * onRequestPermissionsResult below.
     */
    public static final int REQUEST_START_PERMISSION = 200;

    @Override
    public BaseFragment createStartFragment() {
        return LiveStartFragment.newInstance(false);
    }

    @Override
    public void releaseLiveResources() {
        //停止直播间播放
        LivePlayerDelegate.INSTANCE.stop();

        //清理浮窗
        FloatingWindowManager.Companion.getInstance().dismiss();
    }

    @Override
    public void finish() {
        // super.finish runs first. The start manager is released afterwards, and only if
        // contentFragment has been set.
        super.finish();
        if (contentFragment != null) {
            LiveStartFragment fragment = (LiveStartFragment) contentFragment;
            if (fragment.getStartManager() != null) {
                fragment.getStartManager().release();
            }
        }
        // Uses no enter animation and the close animation for the screen being left.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, and exceptions thrown while handling the rest are
        // logged.
        if (data == null) return;
        try {
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_START_PERMISSION:
                // The base class's handler is not called here. A grant of every result, with at
                // least one present, posts the audio event.
                boolean isAudioGranted = grantResults.length > 0;
                // All results must be granted. An empty array leaves the flag false.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAudioGranted = false;
                    }
                }
                if (isAudioGranted) {
                    EventBusUtils.post(new LiveAudioPermissionGranted());
                }
                break;
            default:
                break;
        }
    }
}
