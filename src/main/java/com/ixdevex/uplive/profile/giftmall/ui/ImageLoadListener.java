/*
 * Fresco controller listener for a selected row. Once the row's final image is set, it attaches an
 * AnimationFrameListener that carries this holder and position, so the holder can end its
 * selection on the last frame.
 */
package com.ixdevex.uplive.profile.giftmall.ui;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import unnamed.NullableParam;

class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    public final GiftSeasonAdapter.GiftSeasonViewHolder holder;
    public final int position;

    public ImageLoadListener(GiftSeasonAdapter.GiftSeasonViewHolder holder, int position) {
        super();
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinalImageSet(String id, @NullableParam ImageInfo imageInfo, @NullableParam Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // A still image gives no animatable, so nothing is attached.
        if (animatable == null) {
            return;
        }

        if (!animatable.isRunning()) {
            // Attaches only while the animation is not yet running; the cast expects Fresco's
            // AnimatedDrawable2.
            AnimatedDrawable2 animation = (AnimatedDrawable2) animatable;
            animation.setAnimationListener(new AnimationFrameListener(this, animation));
        }
    }
}
