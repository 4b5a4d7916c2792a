// Stand-in for Fresco's SimpleDraweeView (served as an AAR): shows the image at a URI (local files and resources; others show the placeholder), with placeholderImage and roundAsCircle read from its XML.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;

public class SimpleDraweeView extends DraweeView<GenericDraweeHierarchy> {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(getResources());
        if (attrs != null) {
            int placeholder = attrs.getAttributeResourceValue(RES_AUTO, "placeholderImage", 0);
            if (placeholder != 0) hierarchy.setPlaceholderImage(placeholder);
            if (attrs.getAttributeBooleanValue(RES_AUTO, "roundAsCircle", false)) hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
        setHierarchy(hierarchy);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString), null);
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri, null);
    }

    public void setImageURI(Uri uri, Object callerContext) {
        // callerContext is ignored here; Fresco passes it to the controller builder.
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(getController()).build());
    }

    /** Shows a drawable resource of the app ("res:///id"). */
    public void setActualImageResource(int resourceId) {
        setImageURI(Uri.parse("res:///" + resourceId), null);
    }

    public void setImageRequest(ImageRequest request) {
        setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(getController()).build());
    }
}
