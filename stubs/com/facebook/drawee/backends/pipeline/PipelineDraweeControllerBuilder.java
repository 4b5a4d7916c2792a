// Stand-in for Fresco's PipelineDraweeControllerBuilder (served as an AAR).
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private ImageRequest mRequest;
    private boolean mAutoPlay;
    private ControllerListener<? super ImageInfo> mListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mRequest = uri == null ? null : ImageRequest.fromUri(uri);
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        return setUri(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        mRequest = request;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        mListener = listener;
        return this;
    }

    /** A new controller is made each time; the old one is let go when the holder takes the new one. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        // The old controller is ignored, unlike Fresco, which reinitialises a matching old
        // controller rather than building a new one.
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(mRequest, mAutoPlay, mListener);
    }
}
