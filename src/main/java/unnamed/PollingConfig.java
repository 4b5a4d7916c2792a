/*
 * Mutable polling settings defaulting to enabled, 3 retries and a 300000 ms timeout, plus state
 * codes 0, 1, 3 and 4.
 */
package unnamed;

public class PollingConfig {
  public static final int STATE_NONE = 0;
  public static final int STATE_SINGLE = 1;
  public static final int STATE_MULTI = 3;

  public static final int STATE_ALL = 4;
  private boolean enabled = true;
  private int retryCount = 3;
  /**
   * 5 * 60 * 1000 is 300000 ms, five minutes.
   */
  private int timeoutMs = 5 * 60 * 1000;

  public int getTimeoutMs() {
    return timeoutMs;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setTimeoutMs(int timeoutMs) {
    this.timeoutMs = timeoutMs;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
