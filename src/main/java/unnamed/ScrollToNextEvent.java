package unnamed;

/** Scroll the watch page to the next room. */
public class ScrollToNextEvent {
}
