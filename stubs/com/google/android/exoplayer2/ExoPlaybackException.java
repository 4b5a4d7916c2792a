// Stand-in for ExoPlayer's ExoPlaybackException (served as an AAR): why playback failed.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
