package unnamed;

/** Bus event: gift success. Carries no data; subscribers refresh or react. */
public class GiftSuccessEvent {
}
