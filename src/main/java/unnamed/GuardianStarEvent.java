package unnamed;

/** Bus event: guardian star. Carries no data; subscribers refresh or react. */
public class GuardianStarEvent {
}
