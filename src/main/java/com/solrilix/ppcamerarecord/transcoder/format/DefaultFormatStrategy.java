package com.solrilix.ppcamerarecord.transcoder.format;

import android.media.MediaFormat;

/** Keeps each track's source format (the clip is written with the source's own frames); other tracks than audio and video are left out. */
public class DefaultFormatStrategy {

    /** The output format of a source track, or null to leave the track out. */
    public MediaFormat createOutputFormat(MediaFormat inputFormat) {
        String mime = inputFormat.getString(MediaFormat.KEY_MIME);
        return mime != null && (mime.startsWith("video/") || mime.startsWith("audio/")) ? inputFormat : null;
    }
}
