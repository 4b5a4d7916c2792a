// Stand-in for the maker's image module: a Fresco image view that shows a URL, local file or resource (res:///id), or its placeholder.
package com.aig.image.core.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

public class PPImageView extends SimpleDraweeView {
    public PPImageView(Context context) {
        super(context);
    }

    public PPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image and plays it if it is animated. */
    public void setAutoPlayUrl(String url) {
        setAutoPlayUrl(url == null ? null : Uri.parse(url), null);
    }

    /** Shows the image and plays it if it is animated; the listener (may be null) hears its load. */
    public void setAutoPlayUrl(Uri uri, com.facebook.drawee.controller.ControllerListener<? super com.facebook.imagepipeline.image.ImageInfo> listener) {
        setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true).setControllerListener(listener).setOldController(getController()).build());
    }

    public void setAutoPlayUrl(int resId) {
        setAutoPlayUrl("res:///" + resId);
    }

    /** Shows the image, plays its animation once, then runs onFinish (at once when it has none). */
    public void setGoldProgressAnimOnce(Uri uri, Runnable onFinish) {
        setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(getController())
                .setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo info, android.graphics.drawable.Animatable animatable) {
                        long once = animatable instanceof AnimatedDrawable2 ? ((AnimatedDrawable2) animatable).getLoopDurationMs() : 0;
                        if (animatable != null) animatable.start();
                        postDelayed(() -> {
                            if (animatable != null) animatable.stop();
                            if (onFinish != null) onFinish.run();
                        }, once);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (onFinish != null) onFinish.run();
                    }
                }).build());
    }
}
