/*
 * Shows a swipe hint overlay in the live room, pointing right or left, and keeps a boolean flag
 * per direction in liveCallback recording whether that hint may still be shown. setRoomInfo and
 * initViews both try the automatic right-swipe hint, which appears after 2 seconds. setRight shows
 * the hint for a direction at once if its flag is still true, and otherwise hides the overlay.
 * Showing or closing a hint writes its flag false, so later checks skip it.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.model.RoomInfoModel;

import unnamed.Logger;
import unnamed.LiveManager;

/**
 * 直播引导模块，左右滑动引导，对外提供滑动响应方法 setRight(isRight)
 * <p>
 * 对应key为LEFT_SLIDE_KEY和RIGHT_SLIDE_KEY，会记录是否要显示
 */
public class LiveGuidanceHolder extends BaseLiveHolder implements View.OnClickListener {
    public String TAG = "LiveGuidanceHolder";
    /**
     * 向左滑动时的引导key
     */
    public static final String LEFT_SLIDE_KEY = "liveShowGuidanceLeftSlide";
    /**
     * 向右滑动时的引导key
     */
    public static final String RIGHT_SLIDE_KEY = "liveShowGuidanceRightSlide";
    /**
     * 引导界面
     */
    private View guidanceBg;
    /**
     * 引导的手势图片
     */
    private ImageView guidanceImage;
    /**
     * 引导的文字
     */
    private TextView guidanceText;
    /**
     * 引导关闭控件
     */
    private Button closeButton;
    /**
     * 是否为右滑引导
     */
    private boolean isRight = true;

    public LiveGuidanceHolder(LiveManager manager) {
        super(manager);
    }

    @Override
    public boolean isLandscape() {
        // Returns true only while the guidance overlay exists and is visible.
        return guidanceBg != null && guidanceBg.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setRoomInfo(RoomInfoModel rm) {
        super.setRoomInfo(rm);
        // Room info and initViews can arrive in either order, so both call showScrollHint; it does
        // nothing until the views and the room's hint store (liveCallback) exist.
        showScrollHint();
    }

    @Override
    public void initViews(View view) {
        guidanceBg = view.findViewById(R.id.rl_guidance_bg);
        closeButton = (Button) view.findViewById(R.id.bt_guidance_close);
        guidanceImage = (ImageView) view.findViewById(R.id.view_show_pop_guidance);
        guidanceText = (TextView) view.findViewById(R.id.tv_show_pop_guidance_text);

        closeButton.setOnClickListener(this);

        showScrollHint();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_guidance_close) {
            guidanceBg.setVisibility(View.GONE);
            // Clears the flag for the direction currently shown, so that hint is not offered
            // again.
            liveCallback.putBoolean(isRight ? RIGHT_SLIDE_KEY : LEFT_SLIDE_KEY, false);
        }
    }

    private void showScrollHint() {
        if (guidanceBg == null || liveCallback == null) return;
        // The right-swipe hint is offered outside the user's own live, or on its first load, and
        // only while its flag is still true (it defaults to true when never written).
        if ((!isSelfLive || isFirstLoad()) && liveCallback.getBoolean(RIGHT_SLIDE_KEY, true)) {
            // The flag is cleared before the delayed post, so a second call before the post runs
            // does not queue another hint.
            liveCallback.putBoolean(RIGHT_SLIDE_KEY, false);
            showGuidance(true);
            Logger.d(TAG, "hintScroll right ");
        }
    }


    public void setRight(boolean right) {
        isRight = right;
        // Unlike showScrollHint, no self-live check applies here. A cleared flag hides any overlay
        // already showing.
        if (liveCallback.getBoolean(isRight ? RIGHT_SLIDE_KEY : LEFT_SLIDE_KEY, true)) {
            showGuidance(false);
        } else {
            guidanceBg.setVisibility(View.GONE);
        }
    }

    public void showGuidance(boolean isDelayed) {
        // isRight is read when the runnable runs, not when it is posted, so a setRight call during
        // the 2-second delay changes which direction appears.
        getManager().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown if the activity's window is no longer active when the post
                // runs.
                if (!getManager().getContext().getWindow().isActive()) {
                    return;
                }
                if (isRight) {
                    guidanceImage.setBackgroundResource(R.mipmap.img_show_pop_right_slide);
                    guidanceText.setText(R.string.live_show_guidance_right_text);
                } else {
                    guidanceImage.setBackgroundResource(R.mipmap.img_show_pop_left_slide);
                    guidanceText.setText(R.string.live_show_guidance_left_text);
                }
                guidanceBg.setVisibility(View.VISIBLE);
                liveCallback.putBoolean(isRight ? RIGHT_SLIDE_KEY : LEFT_SLIDE_KEY, false);
                Logger.d(TAG, "show isDelayed " + isDelayed + " isRight " + isRight);
            }
        }, isDelayed ? 2000 : 0);
    }
}
