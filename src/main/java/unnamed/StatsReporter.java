/*
 * Base class for stats callbacks that does nothing on its own. getExecutor returns null, getCount
 * returns 0, StatsRecord.create returns null, and reset leaves a record's fields as they are. The
 * Executor constructor drops its argument, so getExecutor is null either way.
 */
package unnamed;

import androidx.annotation.CallSuper;

import java.util.List;
import java.util.concurrent.Executor;

public class StatsReporter {

    public StatsReporter() {
    }

    public StatsReporter(Executor executor) {
    }

    public Executor getExecutor() {
        return null;
    }

    /**
     * CallSuper asks overriders to call this base method, and lint flags overrides that don't.
     */
    @CallSuper
    public void onStatsReport(
            String type,
            long startTimeMS,
            long endTimeMS,
            int counter,
            boolean passed,
            long bytesReceived,
            long bytesSent,
            long packetsReceived,
            long packetsSent) {

    }


    /**
     * Deprecated five-argument form without byte or packet counts; the nine-argument onStatsReport
     * carries them.
     */
    @Deprecated
    public void onLegacyStatsReport(
            String type,
            long startTimeMS,
            long endTimeMS,
            int counter,
            boolean passed) {
    }


    @CallSuper
    public void onStatsUpdate(
            String type,
            long startTimeMS,
            long endTimeMS,
            int counter,
            boolean passed,
            long bytesReceived,
            long bytesSent,
            long packetsReceived,
            long packetsSent) {
    }

    public int getCount() {
        return 0;
    }

    @Deprecated
    public void onLegacyStatsUpdate(
            String type,
            long startTimeMS,
            long endTimeMS,
            int counter,
            boolean passed) {
    }


    @CallSuper
    public void onStatsComplete(
            String type,
            long startTimeMS,
            long endTimeMS,
            int counter,
            boolean passed,
            long bytesReceived,
            long bytesSent,
            long packetsReceived,
            long packetsSent) {

    }

    public void onRecords(List<StatsReporter.StatsRecord> records) {
    }

    /**
     * Mutable record whose public fields mirror the nine callback arguments: tag, start and end
     * times, count, success, and byte and packet counts in each direction.
     */
    public static final class StatsRecord {
        public String tag;
        public long startTime;
        public long endTime;
        public int count;
        public boolean success;
        public long rxBytes;
        public long txBytes;
        public long rxPackets;
        public long txPackets;

        public static StatsRecord create() {
            return null;
        }

        public void reset() {
        }


    }

}
