/*
 * Stores a wall-clock timestamp on each record() call and reports the gaps between consecutive
 * records as comma-separated milliseconds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalRecorder {

    private List<Long> timestamps;

    public void record() {
        long timestamp = System.currentTimeMillis();
        // The list is created lazily on the first record.
        if (timestamps == null) {
            timestamps = new ArrayList<>();
        }
        timestamps.add(new Long(timestamp));
    }

    /**
     * Example: records at 1000, 1250 and 1900 give "250,650"; fewer than two records give an empty
     * string.
     */
    public String getIntervals() {
        if (timestamps == null || timestamps.size() < 2)
            return "";
        String intervals = "";

        Long last = timestamps.get(0);
        for (int i = 1; i < timestamps.size(); i++) {
            Long current = timestamps.get(i);
            long interval = current.longValue() - last.longValue();

            intervals = ((i == 1) ? "" : (intervals + ",")) + interval;
            last = current;
        }
        return intervals;
    }
}
