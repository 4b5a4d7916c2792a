package unnamed;

/** A user left the room's conference (mic). */
public class UserStopConferenceEvent {
}
