package unnamed;

/**
 * An iterator that can be reset using its {@link #reset()} method.
 */
public interface ResettableIterator {

	/**
	 * Returns the next element of this iterator.
	 */
	BaseSlider next();

	/**
	 * Returns {@code true} if {@link #next()} will succeed.
	 */
	boolean hasNext();

	/**
	 * Resets this iterator back to its beginning.
	 */
	void reset();

	/**
	 * Removes the last returned element.
	 */
	void remove();

}
