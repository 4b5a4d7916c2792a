package unnamed;

/** Posted when the room's conference (co-host streaming) starts; the bottom bar switches to its conference state. */
public class ConferenceStartEvent {
}
