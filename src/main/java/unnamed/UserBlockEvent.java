package unnamed;

/** A user was blocked or unblocked; the black list reloads. */
public class UserBlockEvent {
}
