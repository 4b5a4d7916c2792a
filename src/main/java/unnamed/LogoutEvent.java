package unnamed;

/** Bus event: logout. Carries no data; subscribers refresh or react. */
public class LogoutEvent {
}
