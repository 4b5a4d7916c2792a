/*
 * Adds up elapsed milliseconds and counts each time the running total reaches a threshold given in
 * seconds, restarting the total at zero; isLimitReached compares that count with the configured
 * limit.
 */
package unnamed;

public class ElapsedCounter {
    public int count;
    public long threshold;
    public long elapsed;
    public int limit;

    public int getCount() {
        return this.count;
    }

    public long getThreshold() {
        return this.threshold;
    }

    public long getElapsed() {
        return this.elapsed;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean isLimitReached() {
        return this.count >= this.limit;
    }

    /**
     * Threshold 5 means 5000 ms, so adding 3000 and then 2500 gives 5500, the count goes up by
     * one, and the extra 500 ms is dropped by the reset. A threshold of 0 makes every call count.
     */
    public boolean addElapsed(long millis) {
        this.elapsed += millis;
        if (this.elapsed >= this.threshold * 1000L) {
            ++this.count;
            this.elapsed = 0L;
            return true;
        }
        return false;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public void setThreshold(final long threshold) {
        this.threshold = threshold;
    }

    public void setElapsed(final long elapsed) {
        this.elapsed = elapsed;
    }

    public void setLimit(final int limit) {
        this.limit = limit;
    }

    public ElapsedCounter() {
    }

    public ElapsedCounter(final long threshold, final int limit) {
        this.threshold = threshold;
        this.limit = limit;
    }
}
