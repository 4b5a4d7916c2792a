package com.ixdevex.uplive.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Blurred (mosaic) thumbnails of chat pictures: made, saved to the cache and read back.
 */
public class MosaicUtils {
    /** A small copy of the bitmap: both sides divided by factor. */
    public static Bitmap createThumbnail(Bitmap source, double factor) {
        if (source == null) return null;
        int w = Math.max(1, (int) (source.getWidth() / factor)), h = Math.max(1, (int) (source.getHeight() / factor));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    /** Saves the bitmap as a JPEG in the cache under the source's file name; returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String sourcePath) {
        File dir = new File(context.getCacheDir(), "thumb");
        dir.mkdirs();
        File file = new File(dir, new File(sourcePath).getName() + ".jpg");
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            CrashReport.report(e);
            saved = false;
        }
        if (!saved) {
            file.delete();
            return null;
        }
        return file.getPath();
    }

    public static byte[] readBytes(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0, n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) off += n;
            if (off < data.length) return null;
        } catch (IOException e) {
            CrashReport.report(e);
            return null;
        }
        return data;
    }

    /** The file extension without the dot ("jpg"), or "" when there is none. */
    public static String getExtension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
