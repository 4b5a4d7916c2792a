/*
 * Forwards buffer views, touch, retain, release and reference-count queries to the object that
 * I5() returns. The touch and retain calls return this wrapper, not the delegate, so chained calls
 * stay on the wrapper. Each final override only calls a public, non-final hook such as touchSelf,
 * retainCount or releaseOne, so a subclass changes behaviour by overriding the hook. The
 * constructor only passes maxCapacity to the superclass.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * @deprecated 该抽象类已被废弃。
 */
@Deprecated
public abstract class DelegatingByteBuf extends io.netty.buffer.a {

    public DelegatingByteBuf(int maxCapacity) {
        super(maxCapacity);
    }

    @Override
    public ByteBuffer f4(int index, int length) {
        return I5().f4(index, length);
    }

    /**
     * Goes through f4 rather than straight to I5(), so a subclass that overrides f4 also changes
     * what T3 returns.
     */
    @Override
    public ByteBuffer T3(int index, int length) {
        return f4(index, length);
    }

    @Override
    public final io.netty.buffer.i touch() {
        return touchSelf();
    }

    public io.netty.buffer.i touchSelf() {
        I5().touch();
        return this;
    }

    @Override
    public final io.netty.buffer.i touch(Object hint) {
        return touchWith(hint);
    }

    public io.netty.buffer.i touchWith(Object hint) {
        I5().touch(hint);
        return this;
    }

    @Override
    public boolean V3() {
        return I5().V3();
    }

    @Override
    public final io.netty.buffer.i retain() {
        return retainSelf();
    }

    public io.netty.buffer.i retainSelf() {
        I5().retain();
        return this;
    }

    @Override
    public final io.netty.buffer.i retain(int increment) {
        return retainCount(increment);
    }

    public io.netty.buffer.i retainCount(int increment) {
        I5().retain(increment);
        return this;
    }

    @Override
    public final int refCnt() {
        return getRefCount();
    }

    public int getRefCount() {
        return I5().refCnt();
    }

    @Override
    public final boolean release() {
        return releaseOne();
    }

    public boolean releaseOne() {
        return I5().release();
    }

    @Override
    public final boolean release(int decrement) {
        return releaseCount(decrement);
    }

    public boolean releaseCount(int decrement) {
        return I5().release(decrement);
    }
}
