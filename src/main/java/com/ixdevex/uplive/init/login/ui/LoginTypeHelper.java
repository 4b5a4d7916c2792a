/*
 * Collects the login channels allowed for the current region and build into a list that is shared
 * with a LoginTypeListView, which turns them into buttons and handles their clicks. Both
 * constructors give the view the same list instance, so whatever loadChannels adds is exactly what
 * initViews renders. Call setStyle before loadChannels, because the view's getChannelParams reads
 * its dialog-style flag when building each ShareParams.
 */
package com.ixdevex.uplive.init.login.ui;

import android.view.View;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.init.login.manager.ThirdPartyLoginManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.ShareHelper;
import unnamed.ShareParams;
import unnamed.UserSession;

public class LoginTypeHelper {
    private LoginTypeListView typeView;
    /**
     * Owned here but read by typeView; it starts empty and is filled only in loadChannels.
     */
    private List<ShareParams> channels = new ArrayList<>();
    private boolean cancelable = true;


    public LoginTypeHelper(LiveManager manager) {
        typeView = new LoginTypeListView(manager, channels);
    }

    public void loadChannels(View v) {
        List<PP_SHARE_CHANNEL> sourceTypes = ShareHelper.getLoginChannels(UserSession.isRegionRestricted());
        for (PP_SHARE_CHANNEL type : sourceTypes) {
            ShareParams params = typeView.getChannelParams(type);
            if (params != null) {
                channels.add(params);
            }
        }

        // Inserting at index 0 makes OTHER1 the first channel, so it always lands on one of the
        // full-width buttons.
        if (BuildVariant.hasOtherLoginChannel()) {
            channels.add(0, typeView.getChannelParams(PP_SHARE_CHANNEL.OTHER1));
        }
        typeView.initViews(v);
    }

    public void sendMessage(int what, Object object) {
        typeView.sendMessageToManager(what, object);
    }

    public LoginTypeHelper setStyle(boolean isDialogStyle) {
        typeView.setDialogStyle(isDialogStyle);
        return this;
    }

    public LoginTypeHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }


    public LoginTypeHelper(BaseActivity activity, boolean cancelable, LoginChecker.LoginListener listener) {
        this.cancelable = cancelable;
        typeView = new LoginTypeListView(new ThirdPartyLoginManager(activity), channels);
        typeView.setListener(listener);
    }
}
