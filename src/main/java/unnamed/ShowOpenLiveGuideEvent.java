package unnamed;

/** Show the open-live guide on the social page. */
public class ShowOpenLiveGuideEvent {
}
