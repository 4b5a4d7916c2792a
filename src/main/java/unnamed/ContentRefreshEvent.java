package unnamed;

/** Bus event: content refresh. Carries no data; subscribers refresh or react. */
public class ContentRefreshEvent {
}
