package unnamed;

/** A payment finished; the social page refreshes. */
public class PayEvent {
}
