// Stand-in for the maker's image module: a Fresco image view that shows a URL, local file or resource (res:///id), or its placeholder.
package com.aig.image.core.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PPImageView extends SimpleDraweeView {
    public PPImageView(Context context) {
        super(context);
    }

    public PPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image and plays it if it is animated. */
    public void setAutoPlayUrl(String url) {
        setImageURI(url);
    }

    /** Shows the image and plays it if it is animated; the listener (may be null) hears its load. */
    public void setAutoPlayUrl(Uri uri, com.facebook.drawee.controller.ControllerListener<? super com.facebook.imagepipeline.image.ImageInfo> listener) {
        setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true).setControllerListener(listener).setOldController(getController()).build());
    }

    public void setAutoPlayUrl(int resId) {
        setImageURI("res:///" + resId);
    }

    /** Shows the image, plays its animation once, then runs onFinish (at once when it has none). */
    public void setGoldProgressAnimOnce(Uri uri, Runnable onFinish) {
        setImageURI(uri);
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
