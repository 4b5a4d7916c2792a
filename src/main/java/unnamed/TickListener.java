/*
 * Callback that receives the elapsed time, as a long, on each tick.
 */
package unnamed;

public interface TickListener {

  void onTick(long timeElapsed);

}
