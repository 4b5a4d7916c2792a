package com.ixdevex.uplive.init.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.init.splashscreen.SplashHandler;

/**
 * The launcher: hosts SplashHandler and starts its flow (message 100), which moves on to the main screen.
 */
public class SplashActivity extends BaseUpActivity {

    private SplashHandler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new SplashHandler(this);
        handler.sendEmptyMessage(100);
    }

    @Override
    public void onDestroy() {
        handler.cancelPendingJump();
        super.onDestroy();
    }
}
