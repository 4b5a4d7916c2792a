/*
 * Drives splash startup from handler messages. Message 100 either opens the main screen at once
 * when splash is off, or posts a 3-second fallback jump and asks SplashPopupLoader for popups.
 * Message 101 brings the popup list: it cancels the fallback, keeps the first type-2 popup in
 * UserSession and opens the main screen. Message 10000 cancels the fallback and opens it. The
 * pending runnable and the cancelled flag are shared by scheduleJump, cancelPendingJump and the
 * runnable itself.
 */
package com.ixdevex.uplive.init.splashscreen;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.PopupModel;

import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.UserSession;

public class SplashHandler extends LiveManager {

    /**
     * Once set it is never cleared here, so any fallback run after a cancel returns without
     * navigating.
     */
    private boolean             cancelled;
    private Runnable delayRunnable;

    public SplashHandler(BaseActivity activity) {
        super(activity);
    }

    public SplashHandler(BaseFragment fragment, LayoutInflater inflater, ViewGroup group) {
        super(fragment, inflater, group);
    }

    @Override

    public BaseItemHolder getDC() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                if (AppConfig.splashEnabled) {
                    scheduleJump();
                    new SplashPopupLoader(this).requestPopup();
                } else {
                    goToMain();
                }
                break;
            case 101:
                try {
                    // 弹窗数据到达，取消3秒跳转定时器
                    cancelPendingJump();
                    // A wrong type or a null list throws and is caught below, which still opens
                    // the main screen.
                    List<PopupModel> list = (List<PopupModel>) msg.obj;
                    for (PopupModel model : list) {
                        // The first type-2 popup wins; if none matches, UserSession.popupModel
                        // keeps its earlier value.
                        if (model.getType() == 2) {
                            UserSession.popupModel = model;
                            break;
                        }
                    }
                    goToMain();
                } catch (Exception e) {
                    goToMain();
                }
                break;
            case 10000:
                cancelPendingJump();
                goToMain();
                break;
        }

    }

    private void scheduleJump() {
        if (delayRunnable == null)
            createDelayRunnable();
        // Fires goToMain after 3000 ms unless a popup reply or a skip cancels it first.
        postDelayed(delayRunnable, 3000);
    }

    /**
     * 取消等待跳转失败的逻辑
     */
    public void cancelPendingJump() {
        // With nothing pending it returns at once and leaves the cancelled flag untouched.
        if (delayRunnable == null) return;
        cancelled = true;
        removeCallbacks(delayRunnable);
        delayRunnable = null;
    }

    private void createDelayRunnable() {
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops the fallback if cancelPendingJump ran before it.
                if (cancelled) {
                    return;
                }

                goToMain();
            }
        };
    }

    private void goToMain() {
        // The 3-second fallback and a later popup reply both come here: the main screen opens once.
        if (getContext().isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        boolean fromRegister = context.getIntent().getBooleanExtra
                ("fromRegisterSuccess", false);
        bundle.putBoolean("fromRegisterSuccess", fromRegister);
        bundle.putString("data", context.getIntent().getStringExtra("data"));
        Navigator.startActivity(context, MainActivity.class, bundle);
        getContext().finish();
    }
}
