package unnamed;

/** Select the second tab (index 1) of the home page. */
public class SelectTabOneEvent {
}
