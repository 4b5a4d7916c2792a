package unnamed;

/**
 * An interface representing a function with seven arguments.
 */
public interface SevenArgFunction<T1, T2, T3, T4, T5, T6, T7, R> {

  /**
   * Every argument and the result may be null, and apply may throw any exception.
   */
  @Nullable3
  R apply(@Nullable3 T1 v1, @Nullable3 T2 v2, @Nullable3 T3 v3, @Nullable3 T4 v4,
                    @Nullable3 T5 v5, @Nullable3 T6 v6, @Nullable3 T7 v7) throws Exception;
}
