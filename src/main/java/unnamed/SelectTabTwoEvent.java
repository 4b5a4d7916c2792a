package unnamed;

/** Select the third tab (index 2) of the home page. */
public class SelectTabTwoEvent {
}
