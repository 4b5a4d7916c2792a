/*
 * Pool slot around one BitmapWrapper created in the constructor and reused: init builds the bitmap
 * and records its byte size, reset clears it, destroy tears it down. A synchronized reference
 * count tracks users through retain and release, and next links entries into a singly linked
 * chain.
 */
package unnamed;

public class PooledBitmapEntry implements
        PoolEntry<BitmapWrapper>, LinkedNode<PooledBitmapEntry> {

    private final BitmapWrapper bitmap;
    private PooledBitmapEntry next;

    /**
     * Bytes the built bitmap takes; 0 before init and after destroy.
     */
    private int byteSize = 0;

    private boolean detached;
    private int refCount = 0;

    public PooledBitmapEntry() {
        this.bitmap = new BitmapWrapper();
    }

    @Override
    public int getSlot() {
        return this.bitmap.slot;
    }

    @Override
    public synchronized void release() {
        refCount--;
    }

    @Override
    public void init(int width, int height, int sampleSize, boolean size16, int destSize) {
        this.bitmap.build(width, height, sampleSize, size16, destSize);
        // Row bytes times height, e.g. 400 row bytes by 300 rows gives 120000; size() returns it.
        byteSize = this.bitmap.bitmap.getRowBytes() * this.bitmap.bitmap.getHeight();
    }

    @Override
    public void destroy() {

        if (this.bitmap != null)
            this.bitmap.destroy();

        byteSize = 0;
        this.refCount = 0;
    }

    @Override
    public int getCapacity() {
        return this.bitmap.capacity;
    }

    @Override
    public void reset() {
        this.bitmap.clear();
    }

    @Override
    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    @Override
    public synchronized boolean hasReferences() {
        return refCount > 0;
    }

    @Override
    public boolean isDetached() {
        return this.detached;
    }

    @Override
    public synchronized void retain() {
        refCount++;
    }

    @Override
    public BitmapWrapper get() {
        // Returns null while the wrapper's bitmap field is null, not the empty wrapper.
        return this.bitmap.bitmap != null ? this.bitmap : null;
    }

    @Override
    public PooledBitmapEntry getNext() {
        return next;
    }

    @Override
    public void setNext(PooledBitmapEntry next) {
        this.next = next;
    }

    @Override
    public int size() {
        return byteSize;
    }

}
