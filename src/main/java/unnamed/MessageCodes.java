/*
 * Integer message codes for page lifecycle, room changes, notices and news-detail requests, plus
 * getters that return the four news-detail codes. The groups are not contiguous, so each code is
 * matched by its exact value.
 */
package unnamed;

public class MessageCodes {

    /**
     * Open is 2000 and load is 2001, while close and refresh sit apart at 3001 and 3002.
     */
    public static final int CODE_PAGE_OPEN = 2000;
    public static final int CODE_PAGE_CLOSE = 3001;
    public static final int CODE_PAGE_REFRESH = 3002;

    public static final int CODE_PAGE_LOAD = 2001;
    public static final int CODE_ROOM_SWITCH = 10029;
    public static final int CODE_ROOM_LEAVE = 10030;


    public static final int CODE_NOTICE = 4000;

    public static final int CODE_NOTICE_READ = 4001;

    /** The news detail page's requests to its manager: anchor detail, share url, follow and unfollow (obj = uid). */
    public static final int CODE_NEWS_DETAIL = 4101;
    public static final int CODE_NEWS_SHARE_URL = 4102;
    public static final int CODE_NEWS_FOLLOW = 4103;
    public static final int CODE_NEWS_UNFOLLOW = 4104;

    /**
     * Each getter returns its constant unchanged; for example, getDetailCode() gives 4101.
     */
    public static int getDetailCode() {
        return CODE_NEWS_DETAIL;
    }

    public static int getShareUrlCode() {
        return CODE_NEWS_SHARE_URL;
    }

    public static int getFollowCode() {
        return CODE_NEWS_FOLLOW;
    }

    public static int getUnfollowCode() {
        return CODE_NEWS_UNFOLLOW;
    }
}
