/*
 * Shows a full-screen, transparent, title-less dialog announcing the user's new level, plays a
 * timed sequence of property animations, and then closes itself. The constructor records the
 * level, the context and a start time. onCreate inflates the layout, looks up the views, fills in
 * the text and icon through bindData, and loads an animated image if a URL is stored. show()
 * starts every animation and keeps the endless halo rotation in a field, so the dismiss listener
 * set in onCreate can cancel it. A two-pass float of the icon finishes the sequence and dismisses
 * the dialog unless its Activity is already finishing.
 */
package com.ixdevex.uplive.main.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.SimpleAnimatorListener;
import com.ixdevex.uplive.widget.StrokeTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.LevelIconProvider;
import unnamed.Logger;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

/**
 * 等级领取对话框
 */
public class LevelUpgradeDialog extends Dialog {

    private ImageView lightView;
    private ImageView iconView;
    private ImageView bannerView;
    private StrokeTextView levelText;
    private LinearLayout hintLayout;
    private TextView newLevelText;
    private SimpleDraweeView fireworksView;

    private LevelIconProvider levelIconProvider;

    private Context context;
    private int level;

    /**
     * Wall-clock time of construction, not of show(), so the duration logged on close also covers
     * any gap before the dialog appeared.
     */
    private long startTime;

    /**
     * Only reference to the INFINITE rotation started in show(). Nothing else ever stops that
     * animator, so it must stay reachable until dismissal.
     */
    private ObjectAnimator lightRotationAnimator;

    public LevelUpgradeDialog(Context context, int level) {
        super(context);
        this.level = level;
        this.context = context;
        this.startTime = System.currentTimeMillis();
        Logger.d("LevelUpgrade", "Show level upgrade dialog, level --> " + level);
    }

    private void onDialogClosed(DialogInterface dialog) {
        Logger.d("LevelUpgrade", "Level upgrade dialog close. duration --> " + (System.currentTimeMillis() - startTime));
        // Cancelling here is what ends the endless rotation. Clearing the field turns a second
        // close into a no-op.
        if (lightRotationAnimator != null) {
            lightRotationAnimator.cancel();
            lightRotationAnimator = null;
        }
    }

    /**
     * 填充数据
     */
    private void bindData() {
        // The raw number is appended to the localized header, so level 5 shows as the header text
        // followed by "5".
        levelText.setText(context.getString(R.string.gift_level_header) + level);
        // The level is passed as the format argument of the hint string.
        String hint = SafeStringFormatter.format(context.getString(R.string.level_new_hint), level);
        newLevelText.setText(hint);
        // The icon resource ID is looked up from the level by the provider.
        levelIconProvider = new LevelIconProvider(context);
        int icon = levelIconProvider.getLevelIcon(level);
        iconView.setImageResource(icon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_level_upgrade);

        // The transparent window background and the MATCH_PARENT size let the layout alone draw
        // across the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lightView = (ImageView) findViewById(R.id.levelUpgradeLight);
        iconView = (ImageView) findViewById(R.id.levelIcon);
        bannerView = (ImageView) findViewById(R.id.levelBanner);
        levelText = (StrokeTextView) findViewById(R.id.txtLevel);
        hintLayout = (LinearLayout) findViewById(R.id.levelHintLayout);
        newLevelText = (TextView) findViewById(R.id.txtNewLevel);
        fireworksView = (SimpleDraweeView) findViewById(R.id.fireworksBg);

        // Must run after the findViewById calls above, because bindData writes into those views.
        bindData();

        String imgUrl = UserPreferences.getUpGradeUrl();
        // With no stored URL the fireworks view gets no controller and shows only what the layout
        // gives it. With a URL, auto-play starts the animated image as soon as it loads.
        if (!TextUtils.isEmpty(imgUrl)) {
            AbstractDraweeController fireworksController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(imgUrl))
                    .setAutoPlayAnimations(true)
                    .build();
            fireworksView.setController(fireworksController);
        }

        // The listener is attached once here and covers every way the dialog is closed, including
        // the automatic dismiss at the end of show().
        this.setOnDismissListener((dialog -> {
            onDialogClosed(dialog);
        }));
    }

    /**
     * Hands back the context given to the constructor. The float animation's end listener uses it
     * to check whether the owning Activity is finishing.
     */
    public static Context contextOf(LevelUpgradeDialog dialog) {
        return dialog.context;
    }

    @Override
    public void show() {
        // The base show() runs onCreate on first display, so the view fields are filled before any
        // animator below targets them.
        super.show();
        VdsAgent.showDialog(this);
        // These locals are reused for each stage, with a fresh AnimatorSet built every time.
        // Timeline from show(): halo grows 0–500 ms, icon 200–700 ms, banner 450–950 ms, level
        // text 700–1300 ms, hint fades 1000–1800 ms, float starts at 2000 ms.
        AnimatorSet scaleAnimation = null;
        ObjectAnimator scaleXAnimation = null;
        ObjectAnimator scaleYAnimation = null;
        ObjectAnimator rotationAnimation = null;

        ObjectAnimator alphaAnimation = null;

        // 1.光晕 变大
        scaleXAnimation = ObjectAnimator.ofFloat(lightView, "scaleX", 0.0f, 1.0f);
        scaleYAnimation = ObjectAnimator.ofFloat(lightView, "scaleY", 0.0f, 1.0f);
        scaleAnimation = new AnimatorSet();
        scaleAnimation.playTogether(scaleXAnimation, scaleYAnimation);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.start();

        //光晕旋转
        rotationAnimation = ObjectAnimator.ofFloat(lightView, "rotation", 0f, 360f);
        rotationAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimation.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimation.setDuration(10 * 1000);
        rotationAnimation.start();
        lightRotationAnimator = rotationAnimation;

        //2.等级icon变大聚
        scaleXAnimation = ObjectAnimator.ofFloat(iconView, "scaleX", 0.0f, 1.5f, 1.0f);
        scaleYAnimation = ObjectAnimator.ofFloat(iconView, "scaleY", 0.0f, 1.5f, 1.0f);
        scaleAnimation = new AnimatorSet();
        scaleAnimation.setDuration(500);
        scaleAnimation.setStartDelay(200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.playTogether(scaleXAnimation, scaleYAnimation);
        scaleAnimation.start();

        // 3.级别框飞入
        scaleXAnimation = ObjectAnimator.ofFloat(bannerView, "scaleX", 0.0f, 1.8f, 0.8f, 1.0f);
        scaleYAnimation = ObjectAnimator.ofFloat(bannerView, "scaleY", 0.0f, 1.8f, 0.8f, 1.0f);
        scaleAnimation = new AnimatorSet();
        scaleAnimation.playTogether(scaleXAnimation, scaleYAnimation);
        scaleAnimation.setDuration(500);
        scaleAnimation.setStartDelay(250 + 200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.start();

        // 4.级别数字飞入
        scaleXAnimation = ObjectAnimator.ofFloat(levelText, "scaleX", 12.0f, .5f, 1f);
        scaleYAnimation = ObjectAnimator.ofFloat(levelText, "scaleY", 12.0f, .5f, 1f);
        alphaAnimation = ObjectAnimator.ofFloat(levelText, "alpha", 0.0f, 1f);
        scaleAnimation = new AnimatorSet();
        scaleAnimation.playTogether(scaleXAnimation, scaleYAnimation, alphaAnimation);
        scaleAnimation.setDuration(600);
        scaleAnimation.setStartDelay(250 + 200 + 250);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.start();

        // 5.新等级领取提示 渐现
        alphaAnimation = ObjectAnimator.ofFloat(hintLayout, "alpha", 0.0f, 1.0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setStartDelay(1000);
        alphaAnimation.start();

        // The icon rises 25 px and returns over 1500 ms. repeatCount 1 plays it twice, so it ends
        // about 2000 + 3000 = 5000 ms after show().
        ObjectAnimator floatAnimation = ObjectAnimator.ofFloat(iconView, "translationY", 0.0f, (float) (-1 * 25), 0.0f);
        floatAnimation.setRepeatCount(1);
        floatAnimation.setRepeatMode(ObjectAnimator.RESTART);
        floatAnimation.setDuration(1500);
        floatAnimation.setStartDelay(2000);
        floatAnimation.start();
        floatAnimation.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Dismiss is skipped only when the context is an Activity that is already
                // finishing. A non-Activity context, or a live Activity, leads to dismiss().
                if (LevelUpgradeDialog.contextOf(LevelUpgradeDialog.this) != null
                        && LevelUpgradeDialog.contextOf(LevelUpgradeDialog.this) instanceof Activity
                        && ((Activity) LevelUpgradeDialog.contextOf(LevelUpgradeDialog.this)).isFinishing()) {
                    return;
                }
                dismiss();
            }
        });

    }
}
