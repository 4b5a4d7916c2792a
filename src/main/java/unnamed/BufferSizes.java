package unnamed;

@kotlin.Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u0002\n\0\u00a8\u0006\0" }, d2 = {
        "kotlin-stdlib",
}, k = 2, mv = { 1, 5, 1 })
public final class BufferSizes {
    public static final int BUFFER_SIZE_SMALL = 512;
    public static final int BUFFER_SIZE_MEDIUM = 4096;
    public static final int BUFFER_SIZE_LARGE = 8192;
}
