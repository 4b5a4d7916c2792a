package com.ixdevex.uplive.live.base;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.proto.ResultResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ServerStatusEvent;

/**
 * The activity of a live page that streams (LiveShowActivity): when the account is logged in on
 * another device, the page ends its live first (onLogoutOtherDevices), then the usual logout
 * dialog of BaseUpActivity follows.
 */
public abstract class BaseLiveActivity extends BaseUpActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ServerStatusEvent event) {
        if (event != null && !isFinishing()
                && (event.isLogoutRequired() || event.getCode() == ResultResponse.Code.SC_LOGINED_IN_OTHER_DEVICE)) {
            onLogoutOtherDevices();
        }
        super.onEventLogout(event);
    }

    /** The account was logged in elsewhere: stop the live this page runs. */
    public abstract void onLogoutOtherDevices();

    public boolean isForeground() {
        return isActivityForeground();
    }
}
