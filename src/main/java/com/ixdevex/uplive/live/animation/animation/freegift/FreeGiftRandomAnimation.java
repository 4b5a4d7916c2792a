/*
 * Flashes a loaded image at a random spot in the middle area of the screen and fades it out in
 * place over one second, speeding up. The image reaches the animation through setDrawable once the
 * bitmap load succeeds; a failed load sets nothing.
 */
package com.ixdevex.uplive.live.animation.animation.freegift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;

import com.ixdevex.uplive.utils.manager.LiveBalloonManager;

import java.util.Random;

import unnamed.AnimatedDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;

public class FreeGiftRandomAnimation extends AnimatedDrawable<Drawable> {

    private String imageUrl;

    private BitmapDrawable avatarDrawable;

    public FreeGiftRandomAnimation(Context context, String imageUrl){
        super(context);

        this.imageUrl = imageUrl;
    }

    @Override
    public ValueAnimator createAnimator() {

        Random random = new Random();
        // x lies in 20–80% of screen width and y in 30–50% of screen height; on 1080×1920 with
        // both draws at 0.5, that is (540, 768).
        float randomX = DisplayUtils.screenWidth * (random.nextFloat() * 0.6f + 0.2f);
        float randomY = DisplayUtils.screenHeight * (random.nextFloat() * 0.2f + 0.3f);

        ColorEvaluatorPair startValue = new ColorEvaluatorPair(randomX, randomY).withScale(1).withAlpha(255);
        ColorEvaluatorPair endValue = new ColorEvaluatorPair(randomX, randomY).withScale(1).withAlpha(0);
        ValueAnimator animator = ValueAnimator.ofObject(this, startValue, endValue);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    @Override
    public Drawable createDrawable() {

        LiveBalloonManager.loadBitmap(getContext(), imageUrl, new LiveBalloonManager.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                avatarDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                // setDrawable comes before setBounds, and getDrawBounds sizes the box from the
                // intrinsic size of getDrawable().
                setDrawable(avatarDrawable);
                avatarDrawable.setBounds(getDrawBounds());
            }

            @Override
            public void onFailure() {

            }
        });
        return avatarDrawable;
    }

    @Override
    public Rect getDrawBounds() {
        int width = DisplayUtils.dp(100);
        // Width is fixed at 100dp and height follows the image's aspect ratio: a 200×100 image at
        // a 300px width gives 150px. The box sits above and to the left of the anchor.
        int height = (int) ((float) width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth());
        return new Rect(-width, -height, 0, 0);
    }
}
