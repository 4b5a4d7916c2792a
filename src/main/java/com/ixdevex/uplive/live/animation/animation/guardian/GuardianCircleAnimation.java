/*
 * Draws the guardian's avatar at the screen center inside a colored ring. It starts after a 1200ms
 * delay and runs on a 4200ms timeline: a 200ms fade-in, a 3500ms hold at full alpha, then a 500ms
 * fade-out. The avatar starts as a placeholder and is swapped for a circle-cropped bitmap when the
 * load succeeds. evaluate ignores the animator's keyframes, works from the three stored states,
 * and sets the ring's alpha so the ring fades with the avatar.
 */
package com.ixdevex.uplive.live.animation.animation.guardian;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.utils.BitmapUtils;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;

import unnamed.AnimatedDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;

class GuardianCircleAnimation extends AnimatedDrawable<Drawable> {

    private int startDelay = 1200;

    private int duration = 4200;

    private int fadeInTime = 200;

    private int fadeOutTime = 500;

    /**
     * Derived once when the fields initialize: 4200 − 200 − 500 = 3500ms. Changing duration or the
     * fade times later does not update it.
     */
    private int holdTime = (duration - fadeInTime - fadeOutTime);

    private final Path circlePath = new Path();

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ColorEvaluatorPair startValue;

    private ColorEvaluatorPair midValue;

    private ColorEvaluatorPair endValue;

    private int strokeColor;

    private BitmapDrawable avatarDrawable;

    private String imageUrl;

    public GuardianCircleAnimation(Context context, String imageUrl, int strokeColor) {
        super(context);
        this.strokeColor = strokeColor;

        startValue = new ColorEvaluatorPair(DisplayUtils.screenWidth / 2, DisplayUtils.screenHeight / 2).withAlpha(0);

        midValue = new ColorEvaluatorPair(DisplayUtils.screenWidth / 2, DisplayUtils.screenHeight / 2)
                .withAlpha(255);

        // The fade-out ends at the same state it faded in from: alpha 0 at the center.
        endValue = startValue;

        this.imageUrl = imageUrl;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dp(2));
        strokePaint.setColor(strokeColor);

        Rect rect = getDrawBounds();
        circlePath.reset();
        // The ring's radius is half the 69dp avatar size, and its center is the center of the
        // bounds, shifted 1dp right like the bounds.
        circlePath.addCircle(rect.centerX(), rect.centerY(), DisplayUtils.dp(69) / 2, Path.Direction.CW);
    }

    @Override
    public ValueAnimator createAnimator() {
        // One value is enough because evaluate ignores the values it is given.
        ValueAnimator animator = ValueAnimator.ofObject(this, startValue);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /** The guardian's name shows with the circle, drawn as its child. */
    public GuardianCircleAnimation attachNameAnimation(GuardianNameAnimation nameAnimation) {
        addChild(nameAnimation);
        return this;
    }

    @Override
    public Drawable createDrawable() {
        Resources rs = getContext().getResources();
        avatarDrawable = (BitmapDrawable) rs.getDrawable(R.mipmap.guardian_placeholder);

        avatarDrawable.setBounds(getDrawBounds());
        LiveBalloonManager.loadBitmap(getContext(), imageUrl, new LiveBalloonManager.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                avatarDrawable = new BitmapDrawable(getContext().getResources(), BitmapUtils.toCircleBitmap(bitmap));
                avatarDrawable.setBounds(getDrawBounds());
                setDrawable(avatarDrawable);
            }

            @Override
            public void onFailure() {

            }
        });
        return avatarDrawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The ring is drawn first so the avatar from super.draw paints over it.
        canvas.drawPath(circlePath, strokePaint);
        super.draw(canvas);
    }

    @Override
    public Rect getDrawBounds() {
        int size = DisplayUtils.dp(69);
        // At density 3, the 207px square spans x −100 to 106 and y −103 to 103: it is centered on
        // the origin, then moved 3px right.
        int left = -size / 2 + DisplayUtils.dp(1);
        int top = -size / 2;
        int right = size / 2 + DisplayUtils.dp(1);
        int bottom = size / 2;

        return new Rect(left, top, right, bottom);
    }

    @Override
    public ColorEvaluatorPair evaluate(float fraction, ColorEvaluatorPair startValue, ColorEvaluatorPair endValue) {

        // The fraction is mapped back to milliseconds: 0.5 gives 2100, which falls in the hold;
        // 0.95 gives 3990, which is (3990 − 3700) / 500 = 0.58 of the way through the fade-out.
        int elapsedTime = (int)(fraction * duration);


        ColorEvaluatorPair result;

        if (elapsedTime < fadeInTime) {
            result = super.evaluate((float)elapsedTime / (float)fadeInTime, this.startValue, this.midValue);
        }
        else if (elapsedTime < (fadeInTime + holdTime)) {
            result = this.midValue;
        }
        else {
            result = super.evaluate(((float)elapsedTime - fadeInTime - holdTime) / (float)fadeOutTime, this.midValue, this.endValue);
        }

        // The ring takes the current alpha on every frame, so it fades in and out with the avatar.
        strokePaint.setAlpha(result.getAlpha());

        return result;
    }

}
