package unnamed;

import androidx.annotation.Nullable;

/**
 * An interface representing a function with seven arguments.
 */
public interface SevenArgFunction<T1, T2, T3, T4, T5, T6, T7, R> {

  /**
   * Every argument and the result may be null, and apply may throw any exception.
   */
  @Nullable
  R apply(@Nullable T1 v1, @Nullable T2 v2, @Nullable T3 v3, @Nullable T4 v4,
                    @Nullable T5 v5, @Nullable T6 v6, @Nullable T7 v7) throws Exception;
}
