package com.ixdevex.uplive.utils.manager;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into drawee views.
 */
public class ImageLoadManager {
    /** Shows an app resource (animated ones play when autoPlay). */
    public static void loadLocal(SimpleDraweeView view, int resId, boolean autoPlay) {
        if (view == null) return;
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res:///" + resId))
                .setAutoPlayAnimations(autoPlay)
                .build());
    }
}
