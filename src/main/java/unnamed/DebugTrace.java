package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A small trace of numbered check points for the stream SDK callbacks: mark() records a point
 * with its time, flush() logs the points recorded since the last flush and clears them.
 */
public final class DebugTrace {
    private static final List<String> marks = new ArrayList<>();

    private DebugTrace() {
    }

    public static synchronized void mark(int point) {
        marks.add(point + "@" + System.currentTimeMillis());
    }

    public static synchronized void flush() {
        if (!marks.isEmpty()) {
            Logger.d("DebugTrace", String.join(",", marks));
            marks.clear();
        }
    }

    public static String arrayToString(Object[] array) {
        return Arrays.toString(array);
    }
}
