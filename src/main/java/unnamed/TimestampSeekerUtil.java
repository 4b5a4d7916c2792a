/*
 * Holds an empty release hook for an ExoPlayer timestamp seeker.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class TimestampSeekerUtil {

  /** Does nothing. */
  public static void release(BinarySearchSeeker.TimestampSeeker seeker) {}
}
