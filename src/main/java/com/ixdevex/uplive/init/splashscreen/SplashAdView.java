/*
 * Shows a splash ad image with a skip label that counts down the ad's show time. showSplash binds
 * the views, logs a browse event, starts a one-second CountDownTimer and wires two clicks: the
 * image opens the ad's jump target and the label asks the manager to skip. When the countdown ends
 * it opens MainActivity with the launch intent's extras, unless the static skipped flag was set.
 * cancelCountDown sets that flag on both click paths, and the constructor resets it for each new
 * view.
 */
package com.ixdevex.uplive.init.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.PopupModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.RequestConfig;
import unnamed.UserSession;

class SplashAdView extends PageDisplayController {
    private SimpleDraweeView splashImage;
    private TextView skipText;
    private CountDownTimer countDownTimer;
    //标记跳过广告，在广告倒计时也会回调广告结束，在这里需要判断是点击跳过还是倒计时完毕
    private static boolean skipped;

    private ViewGroup container;
    private LayoutInflater inflater;

    public SplashAdView(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup
            container) {
        super(manager, inflater, container);
        this.inflater = inflater;
        this.container = container;
        // The flag is static, so without this reset a skip on an earlier splash would stop this
        // one's countdown from opening the main screen.
        skipped = false;
    }

    public void cancelCountDown() {
        // Setting the flag first means that even if onFinish still runs, it will not open
        // MainActivity; nulling the timer makes a second call harmless.
        skipped = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showSplash(final PopupModel model) {
        bindViews();
        Map<String, String> map = new HashMap<>();
        map.put("key_1", UserSession.getCountryCode());
        AnalyticsTracker.onEventHappenType(new RequestConfig(manager.context,
                "e_explore_hot_splash_browse", map));
        skipText.setText(model.getShowTime() + " " + manager.context.getString(R.string.skip));
        // Total length in milliseconds with a tick each second, e.g. a show time of 5 gives 5000
        // ms and the label counts down from there.
        countDownTimer = new CountDownTimer(model.getShowTime() * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds are floored to whole seconds, so 4300 ms left shows 4.
                skipText.setText(l / 1000 + " " + manager.context.getString(R.string.skip));
            }

            @Override
            public void onFinish() {
                if (!skipped) {
                    Bundle extras = new Bundle();
                    // The register flag and the data string are copied from the intent that opened
                    // this screen, so MainActivity gets the same launch extras.
                    boolean fromRegister = manager.context.getIntent().getBooleanExtra
                            ("fromRegisterSuccess", false);
                    extras.putBoolean("fromRegisterSuccess", fromRegister);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtras(extras);
                    intent.putExtra("data", manager.context.getIntent().getStringExtra("data"));
                    context.startActivity(intent);
                    manager.getContext().finish();
                }
            }
        }.start();
        Logger.info("show splash " + model.getImage());
        splashImage.setImageURI(model.getImage());
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no jump target the click does nothing and the countdown keeps running.
                if (!TextUtils.isEmpty(model.getJumpUrl())) {
                    cancelCountDown();

                    Map<String, String> map = new HashMap<>();
                    map.put("key_1", UserSession.getCountryCode());
                    AnalyticsTracker.onEventHappenType(new RequestConfig(manager.context,
                            "e_explore_hot_splash_click", map));

                    String jumpUrl = model.getJumpUrl();
                    // a purely numeric jump target is treated as an id, anything else as a url
                    if (jumpUrl.matches("[0-9]+"))
                        Navigator.jumpToId(manager.getContext(), Long.parseLong(jumpUrl));
                    else
                        Navigator.jumpToUrl(manager.getContext(), jumpUrl);
                    // The countdown was cancelled above, so its onFinish will not also open
                    // MainActivity after this finish.
                    manager.context.finish();
                }
            }
        });
        skipText.setVisibility(View.VISIBLE);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel before messaging so the timer's onFinish cannot also open the main
                // screen; the manager handles 10000 instead.
                cancelCountDown();
                // 10000: skip the splash page
                manager.sendEmptyMessage(10000);
            }
        });

    }


    @Override
    public void bindViews() {
        // Looks the views up in the inflated page view held by the base class; showSplash calls
        // this first because every later step uses these fields.
        splashImage = (SimpleDraweeView) view.findViewById(R.id.ivSplash);
        skipText = (TextView) view.findViewById(R.id.tvSkip);
    }
}
