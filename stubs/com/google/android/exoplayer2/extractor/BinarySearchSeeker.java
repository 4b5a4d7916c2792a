// Stand-in for ExoPlayer's BinarySearchSeeker (served as an AAR): seeks in a stream by searching its timestamps.
// Only the type of its timestamp seeker is named (the player stand-in seeks no stream).
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {
    /** Finds the stream position of a timestamp. */
    public interface TimestampSeeker {
    }
}
