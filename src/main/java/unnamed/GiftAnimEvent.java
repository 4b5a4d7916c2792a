package unnamed;

/** Bus event: gift anim. Carries no data; subscribers refresh or react. */
public class GiftAnimEvent {
}
