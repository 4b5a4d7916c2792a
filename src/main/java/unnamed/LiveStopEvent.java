package unnamed;

/** Bus event: live stop. Carries no data; subscribers refresh or react. */
public class LiveStopEvent {
}
