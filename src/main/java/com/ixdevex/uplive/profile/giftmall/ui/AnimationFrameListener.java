/*
 * Watches the frames of a selected gift's animated image. When the final frame plays, it hands the
 * drawable and row position back to the view holder kept by the ImageLoadListener, so that row can
 * end its selection. Start, repeat and reset events are ignored.
 */
package com.ixdevex.uplive.profile.giftmall.ui;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

import unnamed.Logger;

class AnimationFrameListener implements AnimationListener {
    public final ImageLoadListener listener;
    public final AnimatedDrawable2 animatedDrawable;

    public AnimationFrameListener(ImageLoadListener listener, AnimatedDrawable2 animatedDrawable) {
        this.listener = listener;
        this.animatedDrawable = animatedDrawable;
    }

    @Override    public void onAnimationStart(AnimatedDrawable2 drawable) {

    }

    @Override    public void onAnimationStop(AnimatedDrawable2 drawable) {
        // Stops the drawable this listener was attached to, not the one passed in, and only while
        // it is still running.
        if (animatedDrawable != null && animatedDrawable.isRunning()) {
            animatedDrawable.stop();
        }
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        Logger.debug("GiftSeasonAdapter onFinalImageSet frameNumber = " + frameNumber + "  frameCount = " + drawable.getFrameCount());
        // Last frame reached: end the selection animation
        if (frameNumber == drawable.getFrameCount() - 1) {
            // Frame numbers start at 0, so with 24 frames the last index is 23, and
            // finishSelection runs when frameNumber reaches 23.
            listener.holder.finishSelection(animatedDrawable, listener.position);
        }
    }

    @Override    public void onAnimationRepeat(AnimatedDrawable2 drawable) {

    }

    @Override    public void onAnimationReset(AnimatedDrawable2 drawable) {

    }
}
