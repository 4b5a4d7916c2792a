package unnamed;

/** Where the user entered the current room from (set just before the room opens). */
public class LiveEntryConfig {
    public static final int ENTRY_DEFAULT = 0;
    public static final int ENTRY_WATCH_HISTORY = 1;

    public static int entrySource = ENTRY_DEFAULT;
}
