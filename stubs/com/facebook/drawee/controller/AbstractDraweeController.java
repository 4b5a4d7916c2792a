// Stand-in for Fresco's AbstractDraweeController (served as an AAR): loads its request through the image pipeline when attached and puts the image (or the failure) into its hierarchy.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.atomic.AtomicInteger;

public class AbstractDraweeController implements DraweeController {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mId = "controller_" + IDS.incrementAndGet();
    private final ImageRequest mRequest;
    private final boolean mAutoPlay;
    private final ControllerListener<? super ImageInfo> mListener;
    private GenericDraweeHierarchy mHierarchy;
    private DataSource<CloseableReference<CloseableImage>> mDataSource;
    private Drawable mDrawable;
    private boolean mAttached;

    public AbstractDraweeController(ImageRequest request, boolean autoPlay, ControllerListener<? super ImageInfo> listener) {
        mRequest = request;
        mAutoPlay = autoPlay;
        mListener = listener;
    }

    @Override
    public DraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    @Override
    public void setHierarchy(DraweeHierarchy hierarchy) {
        mHierarchy = (GenericDraweeHierarchy) hierarchy;
        if (mHierarchy != null) mHierarchy.setImage(mDrawable);
    }

    @Override
    public Animatable getAnimatable() {
        return mDrawable instanceof Animatable ? (Animatable) mDrawable : null;
    }

    @Override
    public void onAttach() {
        if (mAttached) return;
        mAttached = true;
        if (mDrawable != null || mDataSource != null || mRequest == null) {
            if (mHierarchy != null) mHierarchy.setImage(mDrawable);
            if (mAutoPlay && getAnimatable() != null) getAnimatable().start();
            return;
        }
        if (mListener != null) mListener.onSubmit(mId, null);
        mDataSource = Fresco.getImagePipeline().fetchDecodedImage(mRequest, null);
        mDataSource.subscribe(new DataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResult(DataSource<CloseableReference<CloseableImage>> source) {
                CloseableReference<CloseableImage> ref = source.getResult();
                CloseableStaticBitmap image = ref == null ? null : (CloseableStaticBitmap) ref.get();
                if (image == null) {
                    // Fresco treats a finished source with no image as a failure with a
                    // NullPointerException; here the listener gets the source's failure cause,
                    // which is null.
                    onFailure(source);
                    return;
                }
                mDrawable = image.getFrameDurations() != null
                        ? new AnimatedDrawable2(image.getUnderlyingBitmap(), image.getFrameDurations(), image.getLoopCount())
                        : new BitmapDrawable(null, image.getUnderlyingBitmap());
                if (mHierarchy != null) mHierarchy.setImage(mDrawable);
                if (mListener != null) mListener.onFinalImageSet(mId, image, getAnimatable());
                if (mAutoPlay && mAttached && getAnimatable() != null) getAnimatable().start();
                ref.close();
            }

            @Override
            public void onFailure(DataSource<CloseableReference<CloseableImage>> source) {
                if (mHierarchy != null) mHierarchy.setFailure();
                if (mListener != null) mListener.onFailure(mId, source.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> source) {
            }
        }, MAIN::post);
    }

    @Override
    public void onDetach() {
        // Only the animation stops, and onRelease is never sent; the drawable and data source are
        // kept, unlike Fresco, which releases them soon after detach and fetches again on the next
        // attach.
        mAttached = false;
        if (getAnimatable() != null) getAnimatable().stop();
    }
}
