package unnamed;

/** One game build the server offers (fetchGameList), as the game table (GameSourceInfo) stores it. */
public class GameResources {
    public int gameId;
    public int appVersion;
    public int buildVersion;
    public String md5;
    public String zipUrl;
    public int mandatoryUpgrade;
}
