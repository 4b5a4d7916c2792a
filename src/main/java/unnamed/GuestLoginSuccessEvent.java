package unnamed;

/** Posted after a guest signs in with a real account, so a waiting action (LoginChecker) can run. */
public class GuestLoginSuccessEvent {
}
