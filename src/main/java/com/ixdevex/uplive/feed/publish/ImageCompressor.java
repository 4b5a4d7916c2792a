package com.ixdevex.uplive.feed.publish;

import android.content.Context;

import java.io.File;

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
        result.setTitle(PublishMediaUtils.scaledCopy(context, path, MAX_SIDE, QUALITY, 0, "compress_"));
        result.setDuration(new File(result.getTitle()).length());
        return result;
    }
}
