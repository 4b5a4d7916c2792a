package unnamed;

/** Bus event: group task refresh. Carries no data; subscribers refresh or react. */
public class GroupTaskRefreshEvent {
}
