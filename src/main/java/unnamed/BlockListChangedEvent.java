package unnamed;

/** Bus event: block list changed. Carries no data; subscribers refresh or react. */
public class BlockListChangedEvent {
}
