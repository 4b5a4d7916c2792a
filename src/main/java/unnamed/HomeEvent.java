package unnamed;

/** Asks the home screen to go back to its first tab (MainManager). */
public class HomeEvent {
}
