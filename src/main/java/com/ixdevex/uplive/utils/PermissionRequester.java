/*
 * Holds a context and the permissions set by request. subscribe checks those permissions and, if
 * any is missing, asks for them through PermissionMonitorFragment. The consumer gets true or false
 * once for each subscribe.
 */
package com.ixdevex.uplive.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixdevex.uplive.base.permission.PermissionMonitorFragment;

import java.util.List;

import unnamed.Consumer;
import unnamed.PermissionApplyCallback;

/**
 * Asks for permissions and tells the subscriber whether all were granted.
 */
public class PermissionRequester {
    private final Context context;
    private String[] permissions = new String[0];

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public PermissionRequester request(String... permissions) {
        // Replaces any earlier set of permissions; with none set, subscribe reports granted
        // without asking.
        this.permissions = permissions;
        return this;
    }

    public void subscribe(Consumer<Boolean> consumer) {
        boolean granted = true;
        for (String p : permissions) {
            // &= still checks every permission, but a single refusal makes the result false.
            granted &= context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            accept(consumer, true);
            return;
        }
        // The whole set is requested, including permissions that are already granted.
        PermissionMonitorFragment.getInstance(context).requestPermissions(permissions, new PermissionApplyCallback() {
            @Override
            public void onPermissionApplySuccess() {
                accept(consumer, true);
            }

            @Override
            public void onPermissionApplyFailure(List<String> notGranted, List<Boolean> shouldShowRationale) {
                accept(consumer, false);
            }
        });
    }

    private static void accept(Consumer consumer, boolean granted) {
        // Exceptions thrown by the consumer are reported and do not reach the permission callback
        // or the caller.
        try {
            consumer.accept(granted);
        } catch (Exception e) {
            CrashReport.report(e);
        }
    }
}
