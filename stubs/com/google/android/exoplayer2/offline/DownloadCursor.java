// Stand-in for ExoPlayer's DownloadCursor (served as an AAR): a position over a list of downloads.
package com.google.android.exoplayer2.offline;

public interface DownloadCursor {
    int getCount();

    /** The current position, -1 before the first row and getCount() after the last. */
    int getPosition();

    /** Moves to a position; false when it is out of range (the cursor then stands before the first or after the last row). */
    boolean moveToPosition(int position);
}
