/*
 * Immutable long holder; its deprecated noOp does nothing and is marked DoNotCall.
 */
package unnamed;

import com.google.errorprone.annotations.DoNotCall;

/** Holds a long. */
public final class LongHolder {
  public final long value;

  public LongHolder(long value) {
    this.value = value;
  }

  @Deprecated // no-op
  @DoNotCall
  public void noOp() {
    // no-op
  }
}
