package unnamed;

public interface Subscribable<T> {
    /**
     * The observer is annotated nullable, so implementations must cope with null.
     */
    void subscribe(@Nullable3 DownstreamObserver<? super T> observer);

}
