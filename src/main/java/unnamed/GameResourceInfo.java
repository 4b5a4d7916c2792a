package unnamed;

/** A game's stored package record: its key, the kept build (version) and the newest build offered (newVersion). */
public class GameResourceInfo {
    public String gameKey;
    public int version;
    public int newVersion;
    public int gameId;
    public int appVersion;
    public int buildVersion;
}
