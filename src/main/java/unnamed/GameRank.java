/*
 * Public fields with no accessors; all but avatar are untyped Object.
 */
package unnamed;


public class GameRank {
    public CharSequence avatar;
    public Object roomId;
    public Object uid;
    public Object liveStatus;
    public Object nickname;
    public Object badgeUrl;
}
