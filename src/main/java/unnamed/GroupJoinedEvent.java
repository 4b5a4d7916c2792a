package unnamed;

/** Bus event: group joined. Carries no data; subscribers refresh or react. */
public class GroupJoinedEvent {
}
