package unnamed;

/** Bus event: close web. Carries no data; subscribers refresh or react. */
public class CloseWebEvent {
}
