// Stand-in for the maker's ppmediaselector module: a Fresco photo view the user can pinch to zoom inside a crop frame.
package com.ixdevex.ppmediaselector.widget.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class CropDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private boolean enableDraweeMatrix = true;
    private float scale = 1f;
    private Uri photoUri;
    private int cropWidth;
    private int cropHeight;

    public CropDraweeView(Context context) {
        this(context, null);
    }

    public CropDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    /** With the matrix off the photo is drawn unzoomed and gestures are ignored. */
    public void setEnableDraweeMatrix(boolean enable) {
        enableDraweeMatrix = enable;
        if (!enable) {
            scale = 1f;
        }
        invalidate();
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri uri) {
        photoUri = uri;
        scale = 1f;
        setImageURI(uri);
    }

    /** Width and height of the crop frame. */
    public void setCropParams(int[] params) {
        if (params != null && params.length >= 2) {
            cropWidth = params[0];
            cropHeight = params[1];
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enableDraweeMatrix ? scaleDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        float cx = (cropWidth > 0 ? cropWidth : getWidth()) / 2f;
        float cy = (cropHeight > 0 ? cropHeight : getHeight()) / 2f;
        canvas.scale(scale, scale, cx, cy);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
