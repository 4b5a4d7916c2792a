/*
 * Keeps a process-wide flag of whether a call is in progress and posts a CallStateEvent on each
 * change it sees. An outgoing-call broadcast sets it directly. Any other broadcast reads the
 * current state from TelephonyManager, where ringing or off-hook means calling and idle means not.
 */
package com.ixdevex.uplive.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import unnamed.CallStateEvent;
import unnamed.EventBusUtils;
import unnamed.Logger;

public class PhoneBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "PhoneBroadcastReceiver";

    /**
     * Static and public, readable anywhere in the process between events.
     */
    public static boolean isCalling = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            Logger.d(TAG, "ACTION_NEW_OUTGOING_CALL.isCalling=true");
            isCalling = true;
            EventBusUtils.post(new CallStateEvent(true));
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            // There is no default case, so an unrecognised state leaves the flag as it was and
            // posts nothing.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    Logger.d(TAG, "CALL_STATE_RINGING.isCalling=true");
                    isCalling = true;
                    EventBusUtils.post(new CallStateEvent(true));
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接电话
                    Logger.d(TAG, "CALL_STATE_OFFHOOK.isCalling=true");
                    isCalling = true;
                    EventBusUtils.post(new CallStateEvent(true));
                    break;
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    Logger.d(TAG, "CALL_STATE_IDLE.isCalling=false");
                    isCalling = false;
                    EventBusUtils.post(new CallStateEvent(false));
                    break;
            }
        }
    }
}
