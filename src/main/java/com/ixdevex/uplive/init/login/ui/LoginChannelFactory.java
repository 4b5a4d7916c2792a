package com.ixdevex.uplive.init.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.main.home.MainActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.GuestLoginSuccessEvent;

import unnamed.LiveManager;
import unnamed.ShareParams;

/**
 * The login channels: the picker entry (title and icon) of each channel, opening the login
 * screen again when the session ended (re-login, forced logout, a path to continue to), and the
 * guest's "log in to keep your account" prompt.
 */
public class LoginChannelFactory {
    /** Steps of a carrier one-key login. */
    public interface Callback {
        void onStart();

        void onSuccess(String token);

        void onError(String message);

        void onUnavailable();

        void onFallback();

        void cancel();
    }

    public interface QuickLoginCallback extends Callback {
    }

    private final LiveManager manager;
    private final boolean activityMode;
    private boolean guestMode;

    public LoginChannelFactory(LiveManager manager, boolean activityMode) {
        this(manager, activityMode, false);
    }

    public LoginChannelFactory(LiveManager manager, boolean activityMode, boolean guestMode) {
        this.manager = manager;
        this.activityMode = activityMode;
        this.guestMode = guestMode;
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }

    /**
     * The login went through: the app is told (GuestLoginSuccessEvent, kept for the main screen,
     * which sets up the signed-in session, while an action that waited for the login runs), and the
     * login screen goes on to the main screen. Over another screen (activity mode: the login
     * picker) the user stays where he was.
     */
    public void show() {
        EventBus.getDefault().postSticky(new GuestLoginSuccessEvent());
        if (!activityMode) {
            Activity activity = manager.getContext();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Asks a guest to log in with a real account (the login picker). */
    public void showAt(View anchor) {
        LoginChecker.showLogin(manager.getContext());
    }

    /**
     * The picker entry of a channel (null for a channel that is not a login channel): its name
     * (description, also its title), its row icon (position), its small icon (size) and the colour
     * of its re-login button (imageResId), as LoginTypeListView and LoginView read them, and for a
     * channel whose app may be missing the notice to show then (url).
     */
    public static ShareParams create(Context context, PP_SHARE_CHANNEL channel, boolean dialogStyle) {
        int title, icon, small;
        switch (channel) {
            case FACEBOOK: title = R.string.login_facebook; icon = R.mipmap.login_facebook; small = R.mipmap.activity_login_facebook; break;
            case GOOGLE_PLUS: title = R.string.login_google; icon = R.mipmap.login_google; small = R.mipmap.login_google; break;
            case LINE: title = R.string.login_line; icon = R.mipmap.login_line; small = R.mipmap.activity_login_line; break;
            case TWITTER: title = R.string.login_twitter; icon = R.mipmap.login_twitter; small = R.mipmap.activity_login_twitter; break;
            case INS: title = R.string.login_instagram; icon = R.mipmap.login_instagram; small = R.mipmap.activity_login_ins; break;
            case KAKAO: title = R.string.login_kakao; icon = R.mipmap.login_kakao; small = R.mipmap.activity_login_kakao; break;
            case WEIXIN: title = R.string.login_wechat; icon = R.mipmap.login_wechat; small = R.mipmap.activity_login_wx; break;
            case QQ: title = R.string.login_qq; icon = R.mipmap.login_qq; small = R.mipmap.activity_login_qq; break;
            case SMS: title = R.string.login_phone; icon = R.mipmap.login_phone; small = R.mipmap.login_phone; break;
            case EMAIL: title = R.string.login_email; icon = R.mipmap.login_email; small = R.mipmap.login_email; break;
            case OTHER: title = R.string.login_telegram; icon = R.mipmap.login_telegram; small = R.mipmap.login_telegram; break;
            case OTHER1: title = R.string.login_other; icon = R.mipmap.login_small_more; small = R.mipmap.login_small_more; break;
            default: return null;
        }
        String name = context.getString(title);
        ShareParams params = new ShareParams(channel, 0, name, 0);
        params.setDescription(name).setPosition(icon).setSize(small).setImageResId(R.color.colorPrimary);
        // What the picker shows when the channel's app is missing (ThirdPartyLoginManager.dispatchLogin).
        if (channel == PP_SHARE_CHANNEL.GOOGLE_PLUS) params.setUrl(context.getString(R.string.pay_not_support_google));
        if (channel == PP_SHARE_CHANNEL.WEIXIN) params.setUrl(context.getString(R.string.live_weixin_noinstall));
        if (channel == PP_SHARE_CHANNEL.QQ) params.setUrl(context.getString(R.string.live_client_noinstall));
        params.setShowDialog(dialogStyle);
        return params;
    }

    /** The entry of a channel given by name (as the profile stores it). */
    public static ShareParams create(Context context, String channel, boolean dialogStyle) {
        try {
            return channel == null ? null : create(context, PP_SHARE_CHANNEL.valueOf(channel), dialogStyle);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static ShareParams createShareParams(Context context, PP_SHARE_CHANNEL channel, boolean dialogStyle) {
        return create(context, channel, dialogStyle);
    }

    /** Opens the login screen on a new task; after login the app goes on to path. */
    public static void openWithPath(Context context, String path) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /** The session's token was refused: log out and log in again. */
    public static void reLogin(Context context, String reason) {
        AppInitializer.getInstance().logout(context);
        openWithPath(context, null);
    }

    /** The session was ended by the server: log out and show the login screen. */
    public static void forceLogout(Context context, String reason) {
        reLogin(context, reason);
    }
}
