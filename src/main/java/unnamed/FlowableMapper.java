/*
 * Maps a non-null io.reactivex.h of T to one non-null result of type R.
 */
package unnamed;

public interface FlowableMapper<T, R> {
    @NeverNull
    R apply(@NeverNull io.reactivex.h<T> flowable);
}
