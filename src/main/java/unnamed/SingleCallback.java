package unnamed;

/**
 * All three methods take non-null arguments. onSubscribe supplies the Disposable that cancels the
 * subscription.
 */
public interface SingleCallback<T> {

    /**
     * Signals a success with the given value.
     * @param t the value
     */
    void onSuccess(@NonNullParam T t);

    /**
     * Signals an error with the given exception.
     * @param e the exception
     */
    void onError(@NonNullParam Throwable e);

    /**
     * Sets a Disposable on this instance which can be used to cancel the subscription.
     * @param d the Disposable instance to call dispose() on to cancel the
     * subscription
     */
    void onSubscribe(@NonNullParam Disposable d);

}
