package com.ixdevex.uplive.feed.publish;

import java.io.File;

/** Checks media picked for a post before it goes to the editing screens. */
public class PublishChecker {

    /** A readable video file (by its type). */
    public static boolean checkVideo(String path) {
        return path != null && new File(path).isFile() && PublishMediaUtils.isVideo(path);
    }
}
