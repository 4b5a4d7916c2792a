/*
 * Declares allocation methods that return i buffers in plain, I/O, heap and direct variants, plus
 * n composite buffers. Each variant has a default, a sized, or an initial/max capacity overload.
 * Pool status and capacity growth are also queried through the interface.
 */
package unnamed;

public interface ByteBufAllocatorCompat {
    /**
     * Bound to m.g, so the assignment compiles only while m.g implements this interface.
     */
    ByteBufAllocatorCompat DEFAULT = io.netty.buffer.m.g;

    io.netty.buffer.i buffer();

    io.netty.buffer.i buffer(int size);

    io.netty.buffer.i buffer(int initialCapacity, int maxCapacity);

    io.netty.buffer.i ioBuffer();

    io.netty.buffer.i ioBuffer(int size);

    io.netty.buffer.i ioBuffer(int initialCapacity, int maxCapacity);

    io.netty.buffer.i heapBuffer();

    io.netty.buffer.i heapBuffer(int size);

    io.netty.buffer.i heapBuffer(int initialCapacity, int maxCapacity);

    io.netty.buffer.i directBuffer();

    io.netty.buffer.i directBuffer(int size);

    io.netty.buffer.i directBuffer(int initialCapacity, int maxCapacity);

    io.netty.buffer.n compositeBuffer();

    io.netty.buffer.n compositeBuffer(int size);

    io.netty.buffer.n compositeHeapBuffer();

    io.netty.buffer.n compositeHeapBuffer(int maxNumComponents);

    io.netty.buffer.n compositeDirectBuffer();

    io.netty.buffer.n compositeDirectBuffer(int maxNumComponents);

    boolean isDirectBufferPooled();

    /**
     * Asks the allocator for a new capacity of at least minNewCapacity, bounded by maxCapacity.
     */
    int calculateNewCapacity(int minNewCapacity, int maxCapacity);
}
