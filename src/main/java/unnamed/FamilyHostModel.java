/*
 * Public fields are filled from ranking data; the getters expose family fields under the names the
 * ranking view reads.
 */
package unnamed;

/**
 * One family of the family ranking (FamilyApiRank.TopHostInfo) as FamilyHotRankView shows it.
 */
public class FamilyHostModel {
    public String avatar;
    public int gender;
    public int grade;
    public int officialAuth;
    public long point;
    public String premiumInfo;
    public long uid;
    public String username;
    public int vipLevel;
    public int rankNo;
    public String upLiveCode;
    public String familyName;
    public String familyNotice;
    public long familyId;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the family name, not the host's username.
     */
    public String getName() {
        return familyName;
    }

    public String getDesc() {
        return familyNotice;
    }

    /**
     * The "hot" value is the ranking point.
     */
    public long getHot() {
        return point;
    }

    public long getFamilyId() {
        return familyId;
    }
}
