package unnamed;

/** Bus event: gift sent. Carries no data; subscribers refresh or react. */
public class GiftSentEvent {
}
