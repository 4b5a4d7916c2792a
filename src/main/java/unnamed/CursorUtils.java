package unnamed;

import com.google.android.exoplayer2.offline.DownloadCursor;

/**
 * Utility functions for {@link DownloadCursor} implementations.
 */
public final class CursorUtils {

  /**
   * Returns {@code true} if the cursor has no rows or is positioned after the last row.
   *
   * @param cursor The cursor to inspect.
   * @return Whether the cursor is after the last row.
   */
  public static boolean isAfterLast(DownloadCursor cursor) {
    // An empty cursor always counts as after-last. Otherwise the position must equal the count,
    // for example 3 when there are 3 rows.
    return cursor.getCount() == 0 || cursor.getPosition() == cursor.getCount();
  }

  /**
   * Returns {@code true} if the cursor has no rows or is positioned before the first row.
   *
   * @param cursor The cursor to inspect.
   * @return Whether the cursor is before the first row.
   */
  public static boolean isBeforeFirst(DownloadCursor cursor) {
    // An empty cursor counts as before-first at any position.
    return cursor.getCount() == 0 || cursor.getPosition() == -1;
  }

  /**
   * Returns whether the cursor points to the first row of results.
   *
   * @param cursor The cursor to inspect.
   * @return Whether the cursor is pointing at the first row of results.
   */
  public static boolean isFirst(DownloadCursor cursor) {
    // The count check stops an empty cursor from ever reporting a first row.
    return cursor.getPosition() == 0 && cursor.getCount() != 0;
  }

  /**
   * Returns whether the cursor points to the last row of results.
   *
   * @param cursor The cursor to inspect.
   * @return Whether the cursor is pointing at the last row of results.
   */
  public static boolean isLast(DownloadCursor cursor) {
    int count = cursor.getCount();
    // Without the count check, an empty cursor at -1 would match count - 1 = -1 and report as
    // last.
    return cursor.getPosition() == count - 1 && count != 0;
  }

  /**
   * Moves the cursor to the first row of results.
   *
   * @param cursor The cursor to manipulate.
   * @return Whether the cursor successfully moves to the first row of results.
   */
  public static boolean moveToFirst(DownloadCursor cursor) {
    return cursor.moveToPosition(0);
  }

  /**
   * Moves the cursor to the last row of results.
   *
   * @param cursor The cursor to manipulate.
   * @return Whether the cursor successfully moves to the last row of results.
   */
  public static boolean moveToLast(DownloadCursor cursor) {
    // With an empty cursor this requests position -1, and the outcome depends on moveToPosition.
    return cursor.moveToPosition(cursor.getCount() - 1);
  }

  /**
   * Moves the cursor to the next row of results.
   *
   * @param cursor The cursor to manipulate.
   * @return Whether the cursor successfully moves to the next row.
   */
  public static boolean moveToNext(DownloadCursor cursor) {
    // From the before-first position of -1 this moves to 0. Bounds are left to moveToPosition.
    return cursor.moveToPosition(cursor.getPosition() + 1);
  }

  /**
   * Moves the cursor to the previous row of results.
   *
   * @param cursor The cursor to manipulate.
   * @return Whether the cursor successfully moves to the previous row.
   */
  public static boolean moveToPrevious(DownloadCursor cursor) {
    // From row 0 this requests -1, the before-first position.
    return cursor.moveToPosition(cursor.getPosition() - 1);
  }
}
