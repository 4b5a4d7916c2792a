package unnamed;


public class ConfigInfo {
    public Object msg;
    public Object userGames;
}
