/*
 * Walks an object array from index 0 to its end, keeping the array reference rather than a copy.
 * next throws NoSuchElementException past the end, and remove is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {

    private final Object[] items;

    private int index;

    public ArrayIterator(Object[] items) {
        this.items = items;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public Object next() {
        if (this.index >= this.items.length) throw new NoSuchElementException();
        return this.items[this.index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
