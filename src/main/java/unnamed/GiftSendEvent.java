package unnamed;

/** Bus event: gift send. Carries no data; subscribers refresh or react. */
public class GiftSendEvent {
}
