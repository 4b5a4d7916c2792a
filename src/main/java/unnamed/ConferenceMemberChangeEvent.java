package unnamed;

/** Bus event: conference member change. Carries no data; subscribers refresh or react. */
public class ConferenceMemberChangeEvent {
}
