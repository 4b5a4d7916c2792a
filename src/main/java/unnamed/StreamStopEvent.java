package unnamed;

/** The room's stream stopped. */
public class StreamStopEvent {
}
