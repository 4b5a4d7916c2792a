package unnamed;

/** Bus event: click update. Carries no data; subscribers refresh or react. */
public class ClickUpdateEvent {
}
