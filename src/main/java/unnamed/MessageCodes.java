package unnamed;

/**
 * Codes are not grouped by value range, so check for clashes before adding one.
 */
public class MessageCodes {

    public static final int CODE_PAGE_OPEN = 2000;
    public static final int CODE_PAGE_CLOSE = 3001;
    public static final int CODE_PAGE_REFRESH = 3002;

    public static final int CODE_PAGE_LOAD = 2001;
    public static final int CODE_ROOM_SWITCH = 10029;
    public static final int CODE_ROOM_LEAVE = 10030;


    public static final int CODE_NOTICE = 4000;

    public static final int CODE_NOTICE_READ = 4001;
}
