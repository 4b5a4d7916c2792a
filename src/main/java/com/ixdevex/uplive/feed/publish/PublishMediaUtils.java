package com.ixdevex.uplive.feed.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import unnamed.LiveManager;
import unnamed.Logger;

/**
 * Media picked for a post: tells videos from pictures, and makes a picture ready to upload
 * (turned upright and at most MAX_SIDE px on its long side, as a JPEG in the app's cache).
 */
public class PublishMediaUtils {

    static final int MAX_SIDE = 1920;

    /** Whether the file is a video, by its extension's MIME type. */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(new File(path).getName().replace(' ', '_'));
        if (ext == null || ext.isEmpty()) {
            int dot = path.lastIndexOf('.');
            ext = dot < 0 ? "" : path.substring(dot + 1);
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        if (mime == null) {
            mime = "mp4".equalsIgnoreCase(ext) || "3gp".equalsIgnoreCase(ext) || "mov".equalsIgnoreCase(ext) ? "video/" : "";
        }
        return mime.startsWith("video/");
    }

    /**
     * The picture to upload: the original when it is upright and small enough, else a scaled,
     * rotated JPEG copy. The original path is kept when the picture cannot be read or written.
     */
    public static String processImage(LiveManager host, String path) {
        return scaledCopy(host.getContext(), path, MAX_SIDE, 90, rotation(path), "publish_");
    }

    /**
     * The picture turned by degrees and at most maxSide px on its long side, as a JPEG (quality) in
     * the app's cache; the original path when it needs neither or cannot be read or written. The
     * chat's pictures (ImageCompressor) go through it too.
     */
    static String scaledCopy(Context context, String path, int maxSide, int quality, int degrees, String prefix) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return path;
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            if (degrees == 0 && longSide <= maxSide) {
                return path;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            Matrix matrix = new Matrix();
            float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            File file = new File(context.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.error(e);
            return path;
        }
    }

    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
