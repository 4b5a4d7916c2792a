/*
 * Flowable that holds one fixed value. call() returns the value directly, and each subscriber gets
 * a ScalarSubscription that emits the value once it is requested and then completes.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.subscriptions.ScalarSubscription;

public final class ScalarObservable<T> extends Flowable<T> implements TaskCallable<T> {
  private final T value;
  
  public ScalarObservable(T value) { this.value = value; }
  
  @Override
  public T call() { return this.value; }
  
  @Override
  public void subscribeActual(Subscriber<? super T> subscriber) {
    ScalarSubscription<T> scalarSubscription = new ScalarSubscription<>(subscriber, this.value);
    subscriber.onSubscribe(scalarSubscription);
  }
}
