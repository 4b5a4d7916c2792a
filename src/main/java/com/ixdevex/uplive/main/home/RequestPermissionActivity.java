/*
 * Asks for the permissions named in the "permissionCode" string-array extra using request code
 * 200, and sets no layout in onCreate. When every permission is granted, it posts an EventMessage
 * built from the intent extras and finishes. MainFragment hands that message on to MainManager. A
 * refusal shows a tip naming the app and finishes once the tip is dismissed, and any other request
 * code finishes at once.
 */
package com.ixdevex.uplive.main.home;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType;
import com.ixdevex.uplive.utils.AlertDialogBuilder;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.GameMode;
import unnamed.SafeStringFormatter;

public class RequestPermissionActivity extends BaseUpActivity {
    /**
     * Intent extra keys read in onRequestPermissionsResult to fill the posted EventMessage.
     */
    public static final String FROM_TAG_KEY = "from_tag";
    public static final String FROM_TYPE_KEY = "from_type";
    public static final String OPEN_LIVE_GAME_MODE_KEY = "open_live_game_mode";
    public static final String OPEN_LIVE_SOURCE_KEY = "open_live_source";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    /**
     * Left empty, so the base class's floating-window check does nothing for this activity.
     */
    @Override
    public void checkFloatingWindow() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissionCode"), 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            boolean baseFlag = true;

            // A single refused permission makes the whole request count as refused.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    baseFlag = false;
                    break;
                }
            }
            if (baseFlag) {
                // Missing extras fall back to TYPE_DEFAULT, a null tag, the CLICK_MATCH_FROM_OTHER
                // source and Ludo game mode.
                EventMessage eventMessage = new EventMessage(getIntent().getIntExtra(FROM_TYPE_KEY, TYPE_DEFAULT)).setFromTag(getIntent().getStringExtra(FROM_TAG_KEY));
                eventMessage.setOpenLiveSource(getIntent().getIntExtra(OPEN_LIVE_SOURCE_KEY, MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_OTHER.type()));
                eventMessage.setGameMode(getIntent().getIntExtra(OPEN_LIVE_GAME_MODE_KEY, GameMode.LudoMode.INSTANCE.getType()));
                EventBusUtils.post(eventMessage);
                finish();
            } else {
                // No tip dialog is built once the activity is already finishing.
                if (isFinishing()) {
                    finish();
                    return;
                }
                // Tell the user the permissions are missing and close once the tip is dismissed
                new AlertDialogBuilder(this)
                        .showTipDialog(SafeStringFormatter.format(getString(R.string.permission), getString(R.string.app_name)))
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
            }
        } else {
            finish();
        }
    }
}
