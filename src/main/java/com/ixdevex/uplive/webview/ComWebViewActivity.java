/*
 * Hosts one web view fragment in the common container and settles what closing it does, driven by
 * the intent's "webView" WebViewModel and its "from" int. onCreate adds the fragment from
 * createFragment() on a fresh start, and subclasses override that method to host another fragment.
 * Back first lets the fragment consume the press when the model asks to intercept it. Otherwise
 * the "from" value chooses plain back, or finishing after the splash screen is relaunched when the
 * app is not running. finish asks the fragment to refresh its page before closing.
 */
package com.ixdevex.uplive.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.main.home.MainManager;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.KeyboardUtil;
import unnamed.Logger;
import unnamed.PushReporter;
import unnamed.StartTimeLogger;

public class ComWebViewActivity extends BaseUpActivity {
    /**
     * Assigned only in onCreate when there is no saved state.
     */
    public BaseFragment fragment;

    @Override
    public String getPageTag() {
        // Prefers the model's title, then its URL. A missing "webView" extra throws inside the try
        // and falls through to the empty string.
        try {
            WebViewModel webViewModel = getIntent().getParcelableExtra("webView");

            if (!TextUtils.isEmpty(webViewModel.getTitle())) {
                return webViewModel.getTitle();
            }

            if (!TextUtils.isEmpty(webViewModel.getUrl())) {
                return webViewModel.getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void finish() {
        // The CommonFlags config is reapplied on API 24 and up, both here and in onCreate.
        if (Build.VERSION.SDK_INT >= 24) {
            CommonFlags.applyConfig(AppConfig.appContext);
        }

        if (fragment instanceof ComWebViewFragment) {
            ((ComWebViewFragment) fragment).refreshPage();
        }

        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // If PPThirdUtils throws, the result still reaches super in the catch.
            PPThirdUtils.onActivityResult(this, requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            WebViewModel webViewModel = getIntent().getParcelableExtra("webView");
            // With interceptBack set, the fragment may consume back by navigating inside the web
            // page; otherwise, as with a missing extra (only logged), the "from" rule below closes it.
            if (webViewModel.isInterceptBack()) {
                if (((ComWebViewFragment) fragment).handleBackPressed()) {
                    return;
                }
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }

        // from == 1 gives plain back navigation. Any other value, including the default 0,
        // finishes instead, first relaunching the splash screen when the app is not running.
        int from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            super.onBackPressed();
        } else {
            if (!KeyboardUtil.isAppRunning(this)) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                startActivity(intent);
            }

            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainManager.sSplashLoaded = true;

        if (Build.VERSION.SDK_INT >= 24) {
            CommonFlags.applyConfig(AppConfig.appContext);
        }

        setContentView(R.layout.common_container);
        StartTimeLogger.logStep("onCreate");
        // The fragment is added only on a first start, because after recreation the fragment
        // manager restores it. The add call runs as an argument before VdsAgent receives the
        // transaction.
        if (savedInstanceState == null && fragment == null) {
            fragment = createFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.container, fragment, transaction.add(R.id.container, fragment));
            transaction.commit();
        }
    }

    /**
     * Same splash check as the back path, available to callers outside this activity.
     */
    public static void startSplashIfNeeded(Context context) {
        if (!KeyboardUtil.isAppRunning(context)) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(67108864);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Each new intent delivered to the running activity is reported as a push click.
        PushReporter.INSTANCE.trackPushClick(intent);
    }

    public BaseFragment createFragment() {
        return ComWebViewFragment.newInstance();
    }
}
