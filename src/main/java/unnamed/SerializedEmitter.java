/*
 * Emitter that takes a disposable or cancellable resource, reports disposal, gives a serialized
 * view of itself and can try to signal an error.
 */
package unnamed;

public interface SerializedEmitter<T> extends Emitter<T> {

    void setDisposable(@Nullable Disposable d);

    void setCancellable(@Nullable Cancellable c);

    /**
     * 如果流程被处理/取消，则返回 true。
     */
    boolean isDisposed();

    @NonNull
    SerializedEmitter<T> serialize();

    boolean tryOnError(@NonNull Throwable t);
}
