// Stand-in for Fresco's ImageRequest (served as an AAR): what to load, at what size, and how to change it.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri mSourceUri;
    private final ResizeOptions mResizeOptions;
    private final BasePostprocessor mPostprocessor;

    ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.mSourceUri;
        mResizeOptions = builder.mResizeOptions;
        mPostprocessor = builder.mPostprocessor;
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
    }

    public static ImageRequest fromUri(String uriString) {
        return uriString == null || uriString.isEmpty() ? null : fromUri(Uri.parse(uriString));
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    public BasePostprocessor getPostprocessor() {
        return mPostprocessor;
    }
}
