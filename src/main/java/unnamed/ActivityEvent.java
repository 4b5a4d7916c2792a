package unnamed;

/** Posted to every open screen (BaseUpActivity subscribes); carries nothing. */
public class ActivityEvent {
}
