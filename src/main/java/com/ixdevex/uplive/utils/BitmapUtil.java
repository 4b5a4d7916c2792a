package com.ixdevex.uplive.utils;

import android.graphics.Bitmap;

/** Avatar bitmaps for room labels: cut to a circle. */
public class BitmapUtil {
    public static Bitmap process(Bitmap bitmap) {
        return BitmapUtils.toCircleBitmap(bitmap);
    }
}
