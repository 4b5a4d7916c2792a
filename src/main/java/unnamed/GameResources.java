package unnamed;


public class GameResources {
    public Object gameId;
    public Object appVersion;
    public Object buildVersion;
    public Object md5;
    public Object zipUrl;
    public Object mandatoryUpgrade;
}
