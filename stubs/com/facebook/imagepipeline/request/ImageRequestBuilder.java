// Stand-in for Fresco's ImageRequestBuilder (served as an AAR).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    Uri mSourceUri;
    ResizeOptions mResizeOptions;
    BasePostprocessor mPostprocessor;

    private ImageRequestBuilder() {
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.mSourceUri = uri;
        return builder;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(BasePostprocessor postprocessor) {
        mPostprocessor = postprocessor;
        return this;
    }

    public ImageRequest build() {
        if (mSourceUri == null) throw new NullPointerException("Source must be set!");
        return new ImageRequest(this);
    }
}
