package unnamed;

/** Bus event: guardian changed. Carries no data; subscribers refresh or react. */
public class GuardianChangedEvent {
}
