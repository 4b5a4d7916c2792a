package unnamed;

/** The user's profile photos were saved. */
public class ProfileUpdatedEvent {
}
