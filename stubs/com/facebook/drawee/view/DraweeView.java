// Stand-in for Fresco's DraweeView (served as an AAR): an ImageView that shows its hierarchy's top-level drawable and runs its controller while attached to a window.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

public class DraweeView<DH extends DraweeHierarchy> extends ImageView {
    private final DraweeHolder<DH> mHolder = new DraweeHolder<>(null);

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHierarchy(DH hierarchy) {
        mHolder.setHierarchy(hierarchy);
        super.setScaleType(ScaleType.FIT_XY);
        super.setImageDrawable(mHolder.getTopLevelDrawable());
    }

    public DH getHierarchy() {
        return mHolder.getHierarchy();
    }

    public void setController(DraweeController controller) {
        mHolder.setController(controller);
        super.setImageDrawable(mHolder.getTopLevelDrawable());
    }

    public DraweeController getController() {
        return mHolder.getController();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The controller starts as soon as the view is on a window; Fresco's holder also waits
        // until the view is visible.
        mHolder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHolder.onDetach();
    }

    /** A drawable set directly replaces the controller's image, as in Fresco. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (mHolder != null) mHolder.setController(null);
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (mHolder != null) mHolder.setController(null);
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        if (mHolder != null) mHolder.setController(null);
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (mHolder != null) mHolder.setController(null);
        super.setImageURI(uri);
    }
}
