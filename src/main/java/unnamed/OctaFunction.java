package unnamed;

public interface OctaFunction<T1, T2, T3, T4, T5, T6, T7, T8, R> {

    /**
     * Any argument and the result may be null; apply may throw checked exceptions.
     */
    @Nullable3
    R apply(
            @Nullable3 T1 t1,
            @Nullable3 T2 t2,
            @Nullable3 T3 t3,
            @Nullable3 T4 t4,
            @Nullable3 T5 t5,
            @Nullable3 T6 t6,
            @Nullable3 T7 t7,
            @Nullable3 T8 t8) throws Exception;
}
