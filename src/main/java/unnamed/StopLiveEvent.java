package unnamed;

/** Stop the live broadcast. */
public class StopLiveEvent {
}
