/*
 * Shows a circular avatar that fades from full to zero alpha over one second, speeding up, without
 * moving from the anchor point. A gray default image is drawn until the avatar bitmap loads, and
 * it stays if the load fails.
 */
package com.ixdevex.uplive.live.animation.animation.freegift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;

import com.aig.ludoup.R;
import com.ixdevex.uplive.utils.BitmapUtils;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;

import unnamed.AnimatedDrawable;
import unnamed.ColorEvaluatorPair;
import unnamed.DisplayUtils;

public class FreeGiftAvatarAnimation extends AnimatedDrawable<Drawable> {

    private String imageUrl;

    private BitmapDrawable avatarDrawable;

    public FreeGiftAvatarAnimation(Context context, String imageUrl){
        super(context);

        this.imageUrl = imageUrl;
    }

    @Override
    public ValueAnimator createAnimator() {
        ColorEvaluatorPair startValue = new ColorEvaluatorPair(0, 0).withScale(1).withAlpha(255);
        ColorEvaluatorPair endValue = new ColorEvaluatorPair(0, 0).withScale(1).withAlpha(0);
        ValueAnimator animator = ValueAnimator.ofObject(this, startValue, endValue);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    @Override
    public Drawable createDrawable() {
        Resources rs = getContext().getResources();
        // The cast holds only if this resource decodes to a bitmap drawable; the bounds give the
        // placeholder a size before any load returns.
        avatarDrawable = (BitmapDrawable)rs.getDrawable(R.mipmap.default_user_gray);
        avatarDrawable.setBounds(getDrawBounds());

        LiveBalloonManager.loadBitmap(getContext(), imageUrl, new LiveBalloonManager.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Replaces the placeholder with a circle-cropped copy of the loaded bitmap that
                // has the same bounds.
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
    public Rect getDrawBounds() {
        // A 30dp square whose bottom-right corner sits on the anchor point, so the avatar draws
        // above and to the left of it.
        int size = DisplayUtils.dp(30);
        return new Rect(-size, -size, 0, 0);
    }
}
