/*
 * Computes its string once, on the first toString, from the source given to the constructor, then
 * caches the result and drops the source.
 */
package unnamed;

public abstract class LazyString {

    /**
     * Checked by identity, so any computed result, null included, counts as set and is never
     * recomputed.
     */
    private static final String UNSET = new String();

    private volatile String cachedValue;
    private Object source;

    public LazyString(Object source) {
        this.cachedValue = UNSET;
        this.source = source;
    }

    public abstract String compute(Object source);

    @Override
    public String toString() {
        String s = cachedValue;
        if (s == UNSET) {
            // The volatile read skips locking once a value is set, and the second check under the
            // lock stops two threads from both running compute.
            synchronized (this) {
                s = cachedValue;
                if (s == UNSET) {
                    cachedValue = s = compute(source);
                    source = null;
                }
            }
        }
        return s;
    }
}
