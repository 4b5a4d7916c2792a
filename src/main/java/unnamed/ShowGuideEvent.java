package unnamed;

/** All parts of the match guide are ready: show it. */
public class ShowGuideEvent {
}
