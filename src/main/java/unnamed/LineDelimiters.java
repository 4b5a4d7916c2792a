package unnamed;

/**
 * Commonly used delimiters.
 */
public final class LineDelimiters {

    /**
     * Private constructor so this utility class cannot be instantiated.
     */
    private LineDelimiters() { }

    /**
     * Returns the commonly used line delimiters CRLF and LF.
     * {@code {(byte) '\r', (byte) '\n'}, {(byte) '\n'}}
     */
    public static io.netty.buffer.ByteBuf[] lineAndNewline() {
        // A new array is built on every call, so changing the returned array does not affect other
        // callers.
        return new io.netty.buffer.ByteBuf[] {
                io.netty.buffer.l0.S(new byte[] { '\r', '\n' }),
                io.netty.buffer.l0.S(new byte[] { '\n' }) };
    }

    /**
     * Returns the NUL delimiter.
     * {@code {(byte) '\0'}}
     */
    public static io.netty.buffer.ByteBuf[] nullDelimiter() {
        return new io.netty.buffer.ByteBuf[] { io.netty.buffer.l0.S(new byte[]{0}) };
    }
}
