package com.ixdevex.uplive.feed.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.Logger;
import unnamed.TitledDuration;

/**
 * Makes a picture small enough to send: at most MAX_SIDE px on its long side, as a JPEG in the
 * app's cache. The result's title is the file to send and its duration the file's size in bytes;
 * the original is kept when it is already small or cannot be read.
 */
public class ImageCompressor {

    static final int MAX_SIDE = 1280;
    static final int QUALITY = 80;

    public static TitledDuration compress(Context context, String path) {
        TitledDuration result = new TitledDuration();
        result.setTitle(path);
        result.setDuration(new File(path).length());
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            if (longSide <= MAX_SIDE) {
                return result;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return result;
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            }
            result.setTitle(file.getAbsolutePath());
            result.setDuration(file.length());
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }
}
