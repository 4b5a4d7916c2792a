package unnamed;

/** Posted when the host's PK conference stops (LiveShowDc), apart from the room conference's ConferenceStopEvent. */
public class PkConferenceStopEvent {
}
