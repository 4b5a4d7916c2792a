/*
 * Forwards completion and error signals from an upstream handle to a downstream receiver, and
 * hands itself downstream on subscribe so that cancel disposes that handle.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ForwardingObserver<T> implements sr, mh3 {

  public final fh3<? super T> downstream;

  public nx upstream;

  public ForwardingObserver(fh3<? super T> downstream) {
    this.downstream = downstream;
  }

  @Override
  public void cancel() {
    // Only valid after onSubscribe, since upstream is null until then.
    upstream.dispose();
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }

  @Override
  public void onSubscribe(nx d) {
    // validate keeps only the first handle; a second one is disposed and not forwarded.
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;

      downstream.onSubscribe(this);
    }
  }

  @Override
  public void request(long n) {
    // not used
  }
}
