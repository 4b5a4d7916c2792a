package unnamed;


public class LiveEntryConfig {
    public Object entrySource;
    public Object ENTRY_WATCH_HISTORY;
}
