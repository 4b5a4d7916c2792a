/*
 * Keeps a request counter in an AtomicLong, where Long.MAX_VALUE means unbounded and, in the
 * Bounded variants, Long.MIN_VALUE is also left untouched and returned as is. The add methods
 * raise the counter, saturating at Long.MAX_VALUE, and return the value before the change. The
 * produced methods lower it, report any underflow to ErrorHandler, clamp at zero and return the
 * value after the change. Each uses a get/compareAndSet retry loop so concurrent callers never
 * lose an update; addCap and multiplyCap are the plain saturating arithmetic.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 背压助手类。
 */
public final class BackpressureHelper {
    private BackpressureHelper() { throw new IllegalStateException("No instances!"); }

    /**
     * 在AtomicLong变量中原子地累积给定的n，上限为Long.MAX_VALUE，返回累积前的值。
     */
    public static long addCapped(AtomicLong requested, long n) {
        long u, v;
        // Retries when another thread changed the value between get and compareAndSet; the
        // returned u is the value this call actually replaced.
        do {
            u = requested.get();
            if (u == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            v = u + n;
            // A sum past Long.MAX_VALUE wraps negative, so a negative v is saturated; e.g. u =
            // MAX_VALUE - 1 and n = 5 store MAX_VALUE.
            if (v < 0) {
                v = Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(u, v));

        return u;
    }

    /**
     * 原子地累积给定的计数n，上限为Long.MAX_VALUE；当前值为Long.MIN_VALUE或Long.MAX_VALUE时不做修改。
     */
    public static long addCappedBounded(AtomicLong requested, long n) {
        long u, v;
        do {
            u = requested.get();
            // A counter at Long.MIN_VALUE is never written over; that value is returned unchanged.
            if (u == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (u == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            v = u + n;
            if (v < 0) {
                v = Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(u, v));

        return u;
    }

    /**
     *  计算a*b，如果乘法溢出则返回Long.MAX_VALUE。
     */
    public static long multiplyCap(long a, long b) {
        long u = a * b;
        // Only an operand with bits at position 31 or higher can make the product exceed 63 bits,
        // so smaller operands skip the division check; e.g. a = b = 2^32 wraps u to 0, u / a = 0
        // != b, so MAX_VALUE is returned.
        if (((a | b) >>> 31 != 0)) {
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }

    /**
     *  从AtomicLong中原子地减去给定的数字。
     */
    public static long produced(AtomicLong requested, long n) {
        long current;
        long update;
        do {
            current = requested.get();
            // An unbounded counter is never decremented.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            update = current - n;
            // Producing more than was requested, e.g. current 3 and n 5 giving -2, is reported to
            // ErrorHandler.onError and the counter is stored as 0 instead.
            if (update < 0) {
                ErrorHandler.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
        } while (!requested.compareAndSet(current, update));
        return update;
    }

    /**
     * 从AtomicLong中原子地减去给定的计数n；当前值为Long.MIN_VALUE或Long.MAX_VALUE时不做修改。
     */
    public static long producedBounded(AtomicLong requested, long n) {
        long current;
        long update;
        do {
            current = requested.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            update = current - n;
            if (update < 0) {
                ErrorHandler.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
        } while (!requested.compareAndSet(current, update));
        return update;
    }

    /**
     * 相加，如果溢出则返回Long.MAX_VALUE。
     */
    public static long addCap(long a, long b) {
        long ret = a + b;
        // For non-negative a and b, a negative sum can only come from overflow; e.g. MAX_VALUE + 1
        // yields MAX_VALUE.
        return ret < 0 ? Long.MAX_VALUE : ret;
    }
}
