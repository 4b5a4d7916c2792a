// Stand-in for the maker's ppthird module (Facebook sign-in/share, not rebuilt here): Facebook is not installed here, so sign-in and shares answer with an error.
package com.ixdevex.ppthird.facebook;

import android.app.Activity;
import android.app.Application;

import com.facebook.FacebookException;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdPartyHandler;

import unnamed.BaseShareBuilder;
import unnamed.LoginCallback;

public class FacebookHandler extends ThirdPartyHandler {
    private static FacebookHandler instance;
    private static String appName;
    private final String permissions;

    private FacebookHandler(String permissions) {
        this.permissions = permissions;
    }

    public static void init(Application application) {
        getInstance();
    }

    public static synchronized FacebookHandler newInstance(String permissions) {
        instance = new FacebookHandler(permissions);
        return instance;
    }

    public static synchronized FacebookHandler getInstance() {
        return instance != null ? instance : newInstance("public_profile");
    }

    public static void prepareLogin() {
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public void loginWithReadPermissions(Activity activity, FacebookHelper.GraphRequestCallback callback, String... permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook is not available"));
        }
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        if (callback != null) {
            callback.onFailure(PP_SHARE_CHANNEL.FACEBOOK, new FacebookException("Facebook is not available"));
        }
    }

    @Override
    public void share(Activity activity, LoginCallback callback) {
        if (callback != null) {
            callback.onFailure(PP_SHARE_CHANNEL.FACEBOOK, new FacebookException("Facebook is not installed"));
        }
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return false;
    }

    @Override
    public BaseShareBuilder createShareBuilder(Activity activity) {
        return new UnavailableShare(activity);
    }

    public BaseShareBuilder createMessengerShareBuilder(Activity activity, String appId, String fileProviderAuthority) {
        return new UnavailableShare(activity).setChannel(PP_SHARE_CHANNEL.MESSENGER);
    }

    private static class UnavailableShare extends BaseShareBuilder {
        UnavailableShare(Activity activity) {
            super(activity);
        }

        @Override
        public void share() {
            if (getCallback() != null) {
                getCallback().onError(getChannel(), new FacebookException("Facebook is not installed"));
            }
        }
    }
}
