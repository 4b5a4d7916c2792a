package unnamed;

/** Asks the multi-live seat panel to close (posted when its popups are dismissed). */
public class CloseMultiLiveEvent {
}
