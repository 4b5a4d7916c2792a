/*
 * Slides a mount-entry banner with the user's avatar, frame, grade, name and message in from the
 * right edge of the screen and keeps it shown. showFerrari inflates the banner once, adds it to
 * the container if the container is empty, parks it off screen, then on a posted task binds the
 * info and animates it in over 900ms before starting the shimmer. The banner stays until hideView
 * moves it back off screen, which happens on pause, on clear, when views are hidden and at the
 * start of the next showFerrari. Nothing is shown while viewsVisible is false.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.ShimmerLayout;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.AvatarFrameHelper;
import unnamed.CollectionUtils2;
import unnamed.Logger;
import unnamed.MountEnterInfo;
import unnamed.LiveManager;
import unnamed.NetworkUtils;
import androidx.annotation.NonNull;

public class MountEnterAnimHolder extends BaseLiveHolder {
    /**
     * Kept in a field so every run reuses one linear interpolator.
     */
    private LinearInterpolator interpolator = new LinearInterpolator();
    private FrameLayout mountContainer;
    public View ferrariView;
    private SimpleDraweeView avatarView;
    private TextView contentText;
    private TextView nameText;
    private ShimmerLayout shimmerLayout;
    private VipGradeTagView gradeTagView;
    private AvatarFrameHelper avatarFrameHelper;
    public MountEnterAnimHolder(LiveManager liveManager, View parent) {
        super(liveManager);
        // The container is null when the parent has no such view, and addFerrariView then never
        // attaches the banner.
        mountContainer = (FrameLayout) parent.findViewById(R.id.llMountEnter);
    }

    @Override
    public void initViews(@NonNull View rootView) {

    }


    /**
     * Cancelling the slide leaves the banner where it was, so it is hidden right after; errors are
     * logged, not thrown.
     */
    public void cancelAnimation() {
        try {
            if(ferrariView != null) {
                ferrariView.animate().cancel();
            }
            resetView();
        } catch (Exception e) {
            Logger.debug(e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        hideView();
    }

    @Override
    public void setViewsVisible(boolean visible) {
        super.setViewsVisible(visible);
        if(!visible) {
            hideView();
        }
    }

    /**
     * A translation of 0 means the banner rests at its laid-out position.
     */
    public int getTargetTranslation() {
        return 0;
    }

    /**
     * 200px past the right edge; on a 1080px screen this is 1280.
     */
    public int getHiddenOffset() {
        return CollectionUtils2.getScreenWidth(getManager().getContext()) + 200;
    }

    @Override
    public void onClear() {
        super.onClear();
        hideView();
    }

    public void addFerrariView() {

        // The banner and its child views are inflated once and reused for every entry.
        if(ferrariView == null) {
            ferrariView = View.inflate(getManager().getContext(), R.layout.live_ferrari_anmation, null);
            ferrariView.setTag("ferrari_ani");
            avatarView = (SimpleDraweeView) ferrariView.findViewById(R.id.ivUserInfo);
            nameText = (TextView) ferrariView.findViewById(R.id.ivUserName);
            contentText = (TextView) ferrariView.findViewById(R.id.ivEnterContent);
            shimmerLayout = ferrariView.findViewById(R.id.slFerrariEnter);
            gradeTagView = ferrariView.findViewById(R.id.vipGrade);
            avatarFrameHelper = new AvatarFrameHelper(ferrariView);
        }

        // Added only while the container is empty, at the screen's width and vertically centred,
        // so repeat calls do not add it twice.
        if(mountContainer != null && mountContainer.getChildCount() == 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NetworkUtils.getScreenWidth(getManager().getContext()),
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            mountContainer.addView(ferrariView, params);
        }


    }

    private void bindInfo(MountEnterInfo info) {
        avatarView.setImageURI(info.getUser().getAvatar());
        try {
            // If setting the grade or frame throws, the frame helper falls back to showing just
            // the VIP level for the grade.
            gradeTagView.setGrade(info.getUser().getGrade());
            // The user's own frame wins; when it is empty the fixed frame from the user info is
            // used.
            if(!TextUtils.isEmpty(info.getUser().getAvatarFrame())) {
                avatarFrameHelper.bindFrame(info.getUser().getGrade(), 0, info.getUser().getAvatarFrame());
            } else {
                avatarFrameHelper.bindFrame(info.getUser().getGrade(), 0, info.getUser().getUserInfo().getFixedAvartarFramInfo());
            }
        } catch (Exception e) {
            Logger.debug(e);
            avatarFrameHelper.setVipLevel(info.getUser().getGrade());
        }
        avatarFrameHelper.setVisibility(View.VISIBLE);
        nameText.setText(info.getUser().getName());
        contentText.setText(info.getContent());
    }

    public void resetView() {
        hideView();
    }

    public void hideView() {
        try {
            if(shimmerLayout != null) {
                shimmerLayout.stopShimmerAnimation();
            }
            // The child views exist only after addFerrariView has run. setX places the banner
            // 200px past the right edge whatever its layout position; with a left of 0 on a 1080px
            // screen that is a translationX of 1280, which the slide in showFerrari later takes to
            // 0.
            if(ferrariView != null) {
                gradeTagView.setVisibility(View.GONE);
                avatarFrameHelper.setVisibility(View.GONE);
                ferrariView.setX(getHiddenOffset());
                ferrariView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.debug(e);
        }

    }

    public void showFerrari(final MountEnterInfo info) {
        if(info == null) {
            return;
        }

        // With views hidden the entry is neither built nor kept for later.
        if(!viewsVisible) {
            return;
        }
        addFerrariView();
        // Parking the banner off screen first makes each slide start from the right edge even if
        // an earlier banner was still showing.
        resetView();
        getManager().post(new Runnable() {
            @Override
            public void run() {
                ferrariView.setVisibility(View.VISIBLE);
                bindAndAnimate(MountEnterAnimHolder.this, info);

                // Moves translationX to 0 over 900ms; the shimmer starts only after the slide
                // ends.
                ferrariView.animate().setInterpolator(getInterpolator(MountEnterAnimHolder.this)).setDuration(900).translationX(getTargetTranslation())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                TranslateAnimation trasAnimation = new TranslateAnimation(0,0,0,0); //参数为四个方向上的偏移量
                                ferrariView.setAnimation(trasAnimation);

                                getShimmerLayout(MountEnterAnimHolder.this).startShimmerAnimation();
                        }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
            }
        });
    }

    /**
     * Static helpers used from the posted task to reach the holder's private members.
     */
    public static void bindAndAnimate(MountEnterAnimHolder instance, MountEnterInfo info) {
        instance.bindInfo(info);
    }
    public static ShimmerLayout getShimmerLayout(MountEnterAnimHolder instance) {
        return instance.shimmerLayout;
    }

    public static LinearInterpolator getInterpolator(MountEnterAnimHolder instance) {
        return instance.interpolator;
    }
}
