package unnamed;

/** Bus event: exit live. Carries no data; subscribers refresh or react. */
public class ExitLiveEvent {
}
