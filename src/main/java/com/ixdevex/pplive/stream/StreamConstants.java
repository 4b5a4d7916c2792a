package com.ixdevex.pplive.stream;

/** Stream settings shared by the engines. */
public class StreamConstants {
    /** Audio bitrate of one channel, in bps. */
    public static final int AUDIO_BIT_RATE = 48000;
}
