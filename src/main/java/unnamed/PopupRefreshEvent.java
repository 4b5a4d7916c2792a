package unnamed;

/** The reward popup should be shown again. */
public class PopupRefreshEvent {
}
