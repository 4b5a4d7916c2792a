/*
 * Plain record of a conference user: uid, name, avatar, upliveCode and isShowOrWatch.
 */
package unnamed;


public class ConferenceUser {
    public long uid;
    public String username;
    public String avatar;
    public boolean isShowOrWatch;
    public String upliveCode;
}
