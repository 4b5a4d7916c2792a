package unnamed;

/** Asks the co-host queue popup to close. */
public class ConferenceDismissEvent {
}
