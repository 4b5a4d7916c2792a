/*
 * Drives a splash screen. The constructor shows LoginSplashDC as the main view and schedules
 * redirectTask to open LoginActivity after 3000 ms. Handler messages can end the splash sooner:
 * one code opens MainActivity and another opens LoginActivity, and each calls cancelRedirect first
 * so the delayed task cannot launch a second screen.
 */
package com.ixdevex.uplive.init.login.manager;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.CommonUtils;
import com.ixdevex.uplive.init.login.ui.LoginSplashDC;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.main.home.MainActivity;

import unnamed.ActivityLauncher;
import unnamed.BaseItemHolder;
import unnamed.Logger;
import unnamed.LiveManager;
import unnamed.RequestContext;

/**
 * 登陆初始层
 */
public class LoginManager extends LiveManager {

    private LoginSplashDC loginDc ;
    private ThirdPartyLogin loginEngine ;
    private RequestContext loginHelper;
    private boolean cancelled = false;
    /**
     * Runs at most once, 3000 ms after construction. The cancelled check turns it into a no-op if
     * cancelRedirect has already run.
     */
    private Runnable redirectTask = new Runnable() {
        @Override
        public void run() {
            if(cancelled){
                return;
            }
            // Marks the request context finished before this activity is replaced by
            // LoginActivity.
            loginHelper.setFinished(true);
            ActivityLauncher.start(context, LoginActivity.class);
            context.finish();
        }
    };

    public LoginManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        loginDc =new LoginSplashDC(this,inflater,container);
        loginEngine = new ThirdPartyLogin(this);

        loginHelper = new RequestContext();
        setMainDC(loginDc);
        // The delay starts at construction, so every message that ends the splash must call
        // cancelRedirect before finishing the activity.
        postDelayed(redirectTask, 3000);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception, such as a failed cast of msg.obj to String in the message case, is logged
        // rather than thrown to the handler.
        try {
            switch (msg.what){
                case 10002:
                    dismissLoading();
                    // Cancelling before the finish stops the pending task from also starting
                    // LoginActivity after MainActivity has opened.
                    cancelRedirect();
                    ActivityLauncher.start(context, MainActivity.class) ;
                    context.finish();
                    break;
                case 10004:
                    CommonUtils.showMessage(context, (String) msg.obj);
                    break;
                case 10006:
                    dismissLoading();
                    break;
                case 20013:
                    cancelRedirect();
                    ActivityLauncher.start(context, LoginActivity.class);
                    context.finish();
                    break;
            }
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * This can be called more than once. After the first call redirectTask is null, so later calls
     * skip the block. Setting cancelled keeps the runnable inert even if it still runs.
     */
    public void cancelRedirect(){
        Runnable task = redirectTask;
        if(task != null){
            cancelled = true;
            removeCallbacks(task);
            redirectTask = null;
        }
    }

    @Override
    public BaseItemHolder getDC() {
        // Returns the same object the constructor passed to setMainDC.
        return loginDc;
    }
}
