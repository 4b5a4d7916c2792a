package unnamed;

/** A user joined the room's conference (mic). */
public class UserJoinConferenceEvent {
}
