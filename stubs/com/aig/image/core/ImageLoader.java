// Stand-in for the maker's image module: one image request, shown in a Fresco view with its placeholder and rounding.
package com.aig.image.core;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoader {
    private final Context context;
    private String url;
    private boolean circle;
    private int placeHolder;
    private ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader url(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader circle() {
        circle = true;
        return this;
    }

    public ImageLoader placeHolder(int resId) {
        placeHolder = resId;
        return this;
    }

    public ImageLoader placeholderImageScaleType(ImageView.ScaleType scaleType) {
        placeholderScaleType = scaleType == ImageView.ScaleType.FIT_XY ? ScalingUtils.ScaleType.FIT_XY
                : scaleType == ImageView.ScaleType.CENTER_CROP ? ScalingUtils.ScaleType.CENTER_CROP
                : scaleType == ImageView.ScaleType.FIT_CENTER ? ScalingUtils.ScaleType.FIT_CENTER
                : ScalingUtils.ScaleType.CENTER_INSIDE;
        return this;
    }

    /** Shows the image in the view, with the placeholder until (or unless) it loads. */
    public void target(SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchy(context.getResources());
            view.setHierarchy(hierarchy);
        }
        if (placeHolder != 0) {
            hierarchy.setPlaceholderImage(placeHolder, placeholderScaleType);
        }
        if (circle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
        view.setImageURI(url);
    }

    /** Fetches the image ahead of use into the pipeline's memory cache; the pipeline here keeps no remote images, so only local ones are ever at hand. */
    public void load() {
        ImageRequest request = ImageRequest.fromUri(url);
        if (request != null) {
            Fresco.getImagePipeline().fetchDecodedImage(request, context).close();
        }
    }
}
