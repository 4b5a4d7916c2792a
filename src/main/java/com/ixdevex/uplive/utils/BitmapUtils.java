/*
 * Builds reshaped copies of avatar bitmaps. Each method draws the source through a clamped
 * BitmapShader onto a new ARGB_8888 bitmap, so the input is not changed and pixels outside the
 * shape stay transparent. Every method returns null for a null bitmap, and toLargeIcon chains
 * toCircleBitmap and then scaleBitmap.
 */
package com.ixdevex.uplive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap shapes for avatars and notifications: rounded corners, circles, scaling.
 */
public class BitmapUtils {
    /** The bitmap with corners of that radius (px). */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        return getRoundedCornerBitmap(bitmap, (float) radius);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) return null;
        // The output keeps the source size, and only the corners outside the rounded rectangle
        // stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** The largest centered circle of the bitmap. */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        // Shifts the shader so the centered square lands on the output: a 200x100 bitmap gives a
        // size of 100 and an offset of -50 on x and 0 on y.
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) return null;
        // Each side is at least 1 px because createScaledBitmap rejects zero sizes: a 3x3 bitmap
        // at 0.1 rounds to 0 and becomes 1.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale)), h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** A notification large icon: the bitmap as a circle of at most 128 px. */
    public static Bitmap toLargeIcon(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap circle = toCircleBitmap(bitmap);
        int size = circle.getWidth();
        // A 300x200 bitmap becomes a 200 px circle, which is scaled by 0.64 to 128 px; a circle of
        // 128 px or smaller is returned as is.
        return size > 128 ? scaleBitmap(circle, 128f / size) : circle;
    }
}
