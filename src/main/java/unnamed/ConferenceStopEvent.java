package unnamed;

/** Posted when the room's conference (co-host streaming) stops; the bottom bar restores its state. */
public class ConferenceStopEvent {
}
