package unnamed;


public class GameResourceInfo {
    public static Object Games;
    public static Object DrawGame;
    public static Object LudoGame;
    public static Object AlterLudoGame;
    public Object gameKey;
    public int version;
    public Object newVersion;
    public Object gameId;
    public Object appVersion;
    public Object buildVersion;
}
