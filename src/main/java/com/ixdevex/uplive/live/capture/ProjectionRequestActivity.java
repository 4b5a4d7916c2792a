package com.ixdevex.uplive.live.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.ixdevex.uplive.live.service.CaptureScreenService;

/**
 * Asks the user for the screen-recording grant (ScreenCapture.requestProjection) and hands the
 * granted result to CaptureScreenService, which turns it into the MediaProjection the recorder
 * uses; a refusal just closes this invisible page.
 */
public class ProjectionRequestActivity extends Activity {
    private static final int REQUEST_PROJECTION = 3001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_PROJECTION);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECTION && resultCode == RESULT_OK && data != null) {
            Intent service = new Intent(this, CaptureScreenService.class)
                    .putExtra("code", resultCode)
                    .putExtra("data", data)
                    .putExtra(CaptureScreenService.forWhat, CaptureScreenService.FOR_CAPTURE_VIDEO);
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
        finish();
    }
}
