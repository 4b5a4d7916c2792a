package unnamed;

import java.util.List;

/** The recent game matches (RecentGameInfo items) of the chat's recent tab: RecentDaoImpl fills it, RecentEngine hands the list on. */
public class GroupRecentGame extends com.ixdevex.uplive.model.ResponseBaseModel {
    public List<?> recentInfos;

    public void setRecentInfos(List<?> value) {
        this.recentInfos = value;
    }
}
