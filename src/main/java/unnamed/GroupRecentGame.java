package unnamed;


public class GroupRecentGame {
    public Object recentInfos;

    public void setRecentInfos(Object value) {
        this.recentInfos = value;
    }
}
