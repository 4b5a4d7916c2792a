package unnamed;

/**
 * Tests a pair of values some state.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface PairPredicate<T1, T2> {

    /**
     * Test the pair of values and return true if they pass the state.
     *
     * @param a the first value
     * @param b the second value
     * @return true to indicate the pair of values pass the state
     * @throws Exception if the test fails with an exception
     */
    boolean test(@NullableAnnotation T1 a, @NullableAnnotation T2 b) throws Exception;
}
