/*
 * Shared zero-length arrays for common element types, so code can return or pass an empty array
 * without allocating one each time. Having no elements, they cannot be changed through element
 * writes, so sharing them across callers does not leak state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * Internal utility class for empty array constants.
 */
public final class EmptyArrayConstants {

    public static final int[] EMPTY_INT_ARRAY = {};
    public static final byte[] EMPTY_BYTE_ARRAY = {};
    public static final char[] EMPTY_CHAR_ARRAY = {};
    public static final Object[] EMPTY_OBJECT_ARRAY = {};
    public static final Class<?>[] EMPTY_CLASS_ARRAY = {};
    public static final String[] EMPTY_STRING_ARRAY = {};
    public static final io.netty.util.c_2[] EMPTY_RESOURCE_ARRAY = {};
    public static final StackTraceElement[] EMPTY_STACK_TRACE_ARRAY = {};
    public static final ByteBuffer[] EMPTY_BUFFER_ARRAY = {};
    public static final Certificate[] EMPTY_CERTIFICATE_ARRAY = {};
    public static final X509Certificate[] EMPTY_X509_ARRAY = {};
    /**
     * This is the older javax.security.cert certificate type, distinct from the java.security.cert
     * array above.
     */
    public static final javax.security.cert.X509Certificate[] EMPTY_LEGACY_X509_ARRAY = {};

    private EmptyArrayConstants() {
        // Prevents instantiation
    }
}
