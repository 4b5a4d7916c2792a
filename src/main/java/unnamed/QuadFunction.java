package unnamed;

/**
 * A functional interface (callback) that computes an output
 * based on four input values.
 */
public interface QuadFunction<T1, T2, T3, T4, R> {

	/**
	 * Apply the function to the given argument.
	 * 
	 * @param t
	 *            the first argument
	 * @param u
	 *            the second argument
	 * @param v
	 *            the third argument
	 * @param w
	 *            the fourth argument
	 * @return the function result
	 * @throws Exception
	 *            on error
	 */
	@Nullable
	R apply(@Nullable T1 t, @Nullable T2 u, @Nullable T3 v, @Nullable T4 w) throws Exception;
}
