package unnamed;

/** Posted when the stream/beauty engines must be set up again (MainFragment refreshes them). */
public class EngineRefreshEvent {
}
