package unnamed;

public final class NumberUtils {
    private NumberUtils() {}

    /** Rounds value up to a power of two. */
    public static int nextPowerOfTwo(int value) { return 1 << (32 - Integer.numberOfLeadingZeros(value - 1)); }

    /** Rounds requestedSize up to a power of two, kept between 1 and 2^30. */
    public static int clampToPowerOfTwo(int requestedSize){
        // Non-positive sizes map to 1. Without this, Integer.MIN_VALUE would give a negative
        // result.
        if (requestedSize <= 0)
            return 1;

        // 1 << 30 is the largest positive int power of two. For example, 1000 gives 1024 and 5
        // gives 8.
        return requestedSize < (1 << 30) ? nextPowerOfTwo(requestedSize) : (1 << 30);
    }

    /** Compares two ints, returning -1, 0 or 1. */
    public static int compareInts(int one, int another){ return one < another ? -1 : (one > another ? 1 : 0); }

    /** Compares two longs, returning -1, 0 or 1. */
    public static int compareLongs(long one, long another) {
        // This compares directly instead of subtracting, which could overflow.
        return one < another ? -1 : (one > another ? 1 : 0);
    }

    /** True if offset or count is negative, or offset + count goes past size. */
    public static boolean isRangeOutOfBounds(int offset, int count, int size) { return ((offset | count | (offset + count) | (size - (offset + count))) < 0); }

}
