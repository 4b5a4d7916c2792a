/*
 * Function of eight arguments, each nullable, returning a nullable result and allowed to throw any
 * Exception.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface OctaFunction<T1, T2, T3, T4, T5, T6, T7, T8, R> {

    @Nullable
    R apply(
            @Nullable T1 t1,
            @Nullable T2 t2,
            @Nullable T3 t3,
            @Nullable T4 t4,
            @Nullable T5 t5,
            @Nullable T6 t6,
            @Nullable T7 t7,
            @Nullable T8 t8) throws Exception;
}
