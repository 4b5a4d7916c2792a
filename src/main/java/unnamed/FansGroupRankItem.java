/*
 * Holds four untyped fields of a ranking row: mall, followType, endTime and hostInfo. followType
 * alone has a setter, and mall has no accessor at all.
 */
package unnamed;


public class FansGroupRankItem {
    public Object mall;
    public Object followType;
    public Object endTime;
    public Object hostInfo;

    public Object getEndTime() {
        return endTime;
    }

    public Object getFollowType() {
        return followType;
    }

    public Object getHostInfo() {
        return hostInfo;
    }

    public void setFollowType(Object value) {
        this.followType = value;
    }
}
