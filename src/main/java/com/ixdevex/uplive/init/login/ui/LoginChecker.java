package com.ixdevex.uplive.init.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.common.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GuestLoginSuccessEvent;
import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * Guards actions that need a real account. A guest (or a logged-out user) gets the login
 * channel picker instead, and the guarded action runs once the login succeeds.
 */
public class LoginChecker {
    /** Told when the user picks a login channel in the picker. */
    public interface LoginListener {
        void onLoginStarted();
    }

    /** The action to run after a successful login. */
    public interface LoginCallback {
        default void onLogin() {
        }

        default void onLoginChecked() {
        }
    }

    private static Runnable pending;
    private static Dialog dialog;
    private static final Object SUBSCRIBER = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(GuestLoginSuccessEvent event) {
            if (dialog != null) dialog.dismiss();
            dialog = null;
            Runnable r = pending;
            pending = null;
            if (r != null) r.run();
        }
    };

    public static boolean isGuest(Context context) {
        return UserSession.isGuestMode() || !UserSession.isLoggedIn();
    }

    /** Logged in with a real account. */
    public static boolean isLoginFinished() {
        return !isGuest(null);
    }

    /** Shows the login picker over the activity (or opens the login screen). */
    public static void showLogin(Context context) {
        if (context == null) context = AppConfig.getTopActivity();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (dialog != null && dialog.isShowing()) return;
            if (!EventBus.getDefault().isRegistered(SUBSCRIBER)) EventBus.getDefault().register(SUBSCRIBER);
            View view = View.inflate(activity, R.layout.dialog_login_type, null);
            Dialog d = new Dialog(activity);
            d.setContentView(view);
            final boolean[] started = {false};
            LoginTypeHelper helper = new LoginTypeHelper(activity, true, () -> {
                started[0] = true;
            });
            helper.setStyle(true).loadChannels(view);
            d.setOnDismissListener(x -> {
                dialog = null;
                if (!started[0]) pending = null;
            });
            dialog = d;
            d.show();
        } else if (context != null) {
            if (!EventBus.getDefault().isRegistered(SUBSCRIBER)) EventBus.getDefault().register(SUBSCRIBER);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** True (and the picker is shown) when the user must log in first. */
    public static boolean needLogin(Context context) {
        if (!isGuest(context)) return false;
        showLogin(context);
        return true;
    }

    public static boolean isLoginRequired(Context context) { return needLogin(context); }
    public static boolean shouldBlock(Context context) { return needLogin(context); }
    public static boolean requireLogin(Context context) { return needLogin(context); }
    public static boolean checkNeedLogin(Context context) { return needLogin(context); }
    public static boolean interceptIfNotLoggedIn(Context context) { return needLogin(context); }
    public static boolean isNotLoggedIn(Context context) { return needLogin(context); }
    public static boolean isBlocked(Context context) { return needLogin(context); }
    public static boolean showLoginIfNeeded(Context context) { return needLogin(context); }
    /** True when the user is a guest (the login page was opened). */
    public static boolean checkLogin(Context context) { return needLogin(context); }

    public static boolean interceptIfGuest(LiveManager manager) {
        return needLogin(manager.getContext());
    }

    /** Runs the action when logged in and returns false; else prompts, keeps it for after login, returns true. */
    private static boolean intercept(Context context, Runnable action) {
        if (!isGuest(context)) {
            if (action != null) action.run();
            return false;
        }
        pending = action;
        showLogin(context);
        return true;
    }

    public static boolean checkLogin(LiveManager host, LoginCallback callback) {
        return intercept(host.getContext(), callback == null ? null : callback::onLoginChecked);
    }

    public static boolean showLoginIfNeeded(LiveManager manager, LoginCallback callback) {
        return intercept(manager.getContext(), callback == null ? null : callback::onLogin);
    }

    public static boolean showLoginGuide(LiveManager manager, LoginCallback callback) {
        return showLoginIfNeeded(manager, callback);
    }

    public static boolean interceptForLogin(LiveManager manager, Runnable action) {
        return intercept(manager.getContext(), action);
    }

    /** True when logged in (the action has run); else the picker is shown and the action waits. */
    public static boolean ensureLogin(LiveManager manager, Runnable action) {
        return !intercept(manager.getContext(), action);
    }

    /** Prompts a guest to log in; the callback runs after the login. */
    public static void check(LiveManager manager, LoginCallback callback) {
        intercept(manager.getContext(), callback == null ? null : callback::onLogin);
    }

    /** On a new screen: asks for login again when the session was ended for a re-login. */
    public static void check(Context context) {
        if (AppConfig.needRelogin && isGuest(context)) {
            AppConfig.needRelogin = false;
            showLogin(context);
        }
    }
}
