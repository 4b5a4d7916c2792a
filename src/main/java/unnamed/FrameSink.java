/*
 * Receives one encoded frame as a slice of a byte array, together with its timing and flags.
 */
package unnamed;

public interface FrameSink {
    void writeFrame(byte[] data, int offset, int size, long presentationTimeUs,
            int flags, boolean fragmentContinuation);
}
