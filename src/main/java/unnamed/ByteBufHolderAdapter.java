/*
 * Wraps one non-null netty ByteBuf and forwards reference counting (refCnt, retain, release,
 * touch) to it; retain and touch return this holder so calls can be chained. copy, duplicate and
 * retainedDuplicate each pass the ByteBuf returned by a call on data to replace, which wraps it in
 * a new adapter. Equality and hash code follow the wrapped buffer.
 */
package unnamed;

import io.netty.util.IllegalReferenceCountException;

import java.util.Objects;

public class ByteBufHolderAdapter implements BufferHolder {

    private final io.netty.buffer.ByteBuf data;

    public ByteBufHolderAdapter(io.netty.buffer.ByteBuf data) {
        this.data = Objects.requireNonNull(data, "data");
    }

    public final String bufferToString() {
        return this.data.toString();
    }

    @Override
    public io.netty.buffer.ByteBuf content() {
        // A released buffer (refCnt 0 or less) is not handed out: the call fails with
        // IllegalReferenceCountException carrying the current count.
        if (this.data.refCnt() <= 0) {
            throw new IllegalReferenceCountException(this.data.refCnt());
        } else {
            return this.data;
        }
    }

    @Override
    public BufferHolder copy() {
        return this.replace(this.data.J0());
    }

    @Override
    public BufferHolder duplicate() {
        return this.replace(this.data.b1());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof BufferHolder) {
            // Compares against the other holder's content(), so comparing with an adapter whose
            // buffer is released throws from that call instead of returning false.
            return this.data.equals(((BufferHolder) other).content());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public int refCnt() {
        return this.data.refCnt();
    }

    @Override
    public boolean release() {
        return this.data.release();
    }

    @Override
    public BufferHolder replace(io.netty.buffer.ByteBuf content) {
        // Builds a fresh adapter around content and leaves this holder and its buffer's count as
        // they are.
        return new ByteBufHolderAdapter(content);
    }

    @Override
    public BufferHolder retainedDuplicate() {
        return this.replace(this.data.Z4());
    }

    @Override
    public String toString() {
        return ClassNames.simpleName(this) + '(' + this.bufferToString() + ')';
    }

    @Override
    public boolean release(int decrement) {
        return this.data.release(decrement);
    }

    @Override
    public BufferHolder retain() {
        this.data.retain();
        return this;
    }

    @Override
    public BufferHolder touch() {
        this.data.touch();
        return this;
    }

    @Override
    public BufferHolder retain(int increment) {
        this.data.retain(increment);
        return this;
    }

    @Override
    public BufferHolder touch(Object hint) {
        this.data.touch(hint);
        return this;
    }
}
