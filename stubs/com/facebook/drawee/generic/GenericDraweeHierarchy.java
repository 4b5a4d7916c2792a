// Stand-in for Fresco's GenericDraweeHierarchy (served as an AAR): one top-level drawable that shows the image (centre-cropped) or else the placeholder, as a circle if asked, with a border.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeHierarchy;

public class GenericDraweeHierarchy implements DraweeHierarchy {
    private final Resources mResources;
    private final Root mRoot = new Root();
    private Drawable mImage, mPlaceholder;
    private final ScalingUtils.ScaleType mImageScale = ScalingUtils.ScaleType.CENTER_CROP;
    private ScalingUtils.ScaleType mPlaceholderScale = ScalingUtils.ScaleType.CENTER_INSIDE;
    private RoundingParams mRounding;

    public GenericDraweeHierarchy(Resources resources) {
        mResources = resources;
    }

    @Override
    public Drawable getTopLevelDrawable() {
        return mRoot;
    }

    public void setPlaceholderImage(int resourceId) {
        setPlaceholderImage(mResources.getDrawable(resourceId, null));
    }

    public void setPlaceholderImage(int resourceId, ScalingUtils.ScaleType scaleType) {
        mPlaceholderScale = scaleType;
        setPlaceholderImage(resourceId);
    }

    public void setPlaceholderImage(Drawable drawable) {
        mPlaceholder = drawable;
        mRoot.invalidateSelf();
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        mRounding = roundingParams;
        mRoot.invalidateSelf();
    }

    public RoundingParams getRoundingParams() {
        return mRounding;
    }

    /** The loaded image, or null to show the placeholder again. */
    public void setImage(Drawable image) {
        if (mImage != null) mImage.setCallback(null);
        mImage = image;
        if (image != null) image.setCallback(mRoot);
        mRoot.invalidateSelf();
    }

    /** The image could not be loaded: the placeholder shows. */
    public void setFailure() {
        setImage(null);
    }

    private final class Root extends Drawable implements Drawable.Callback {
        private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Drawable d = mImage != null ? mImage : mPlaceholder;
            ScalingUtils.ScaleType scale = mImage != null ? mImageScale : mPlaceholderScale;
            Rect bounds = getBounds();
            RectF oval = new RectF(bounds);
            int save = canvas.save();
            // Only the circle flag shapes the clip here, so no corner radius from the params is
            // applied, unlike Fresco, which also rounds corners.
            if (mRounding != null && mRounding.getRoundAsCircle()) {
                Path clip = new Path();
                clip.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
                canvas.clipPath(clip);
            } else {
                canvas.clipRect(bounds);
            }
            if (d != null) {
                d.setBounds(scale.place(bounds, d.getIntrinsicWidth(), d.getIntrinsicHeight()));
                d.draw(canvas);
            }
            canvas.restoreToCount(save);
            if (mRounding != null && mRounding.getBorderWidth() > 0) {
                float w = mRounding.getBorderWidth();
                mBorder.setStyle(Paint.Style.STROKE);
                mBorder.setStrokeWidth(w);
                mBorder.setColor(mRounding.getBorderColor());
                oval.inset(w / 2, w / 2);
                if (mRounding.getRoundAsCircle()) canvas.drawCircle(oval.centerX(), oval.centerY(), Math.min(oval.width(), oval.height()) / 2f, mBorder);
                else canvas.drawRect(oval, mBorder);
            }
        }

        /**
         * Alpha is dropped here, unlike Fresco, whose root drawable passes it on to the image it
         * shows.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        /**
         * The colour filter is dropped too; Fresco applies it to the shown image.
         */
        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // The opacity is always translucent here; Fresco's drawables work it out from what
            // they show.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    }
}
