package unnamed;

/** The user's profile (balance) changed; the recharge page reloads it. */
public class ProfileRefreshEvent {
}
