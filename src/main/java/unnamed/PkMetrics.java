/*
 * Getter-only view of PK metrics as int and long values, plus two MetricItem lists and one
 * MetricRecord list; it declares no way to change any of them.
 */
package unnamed;

import java.util.List;

public interface PkMetrics {
    long getStartTime();

    int getCount();

    int getType();

    long getDuration();

    List<MetricItem> getItems();

    long getEndTime();

    long getTotal();

    int getState();

    List<MetricItem> getExtraItems();

    long getMin();

    long getMax();

    List<MetricRecord> getRecords();

    long getSum();

    long getAverage();

    long getFirstTime();

    long getLastTime();

    long getInterval();

    long getDelay();

    long getTimeout();

    long getOffset();

    int getIndex();

    long getSize();

    long getLength();
}
