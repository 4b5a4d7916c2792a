package unnamed;

/**
 * Types of the room's user notices (ConnectorUser.UserNotice.type). The values are chosen here,
 * together with MessageTypes.toNoticeType, which produces them for red-packet rewards.
 */
public class UserNoticeTypes {
    public static final UserNoticeTypes INSTANCE = new UserNoticeTypes();

    /** A gift reward taken from a red packet, resolved through the room's full gift list. */
    public static final int GIFT = 1;
    /** A reward notice built on this device (LocalChatMessageSender), resolved through the local gift cache. */
    public static final int LOCAL_GIFT = 2;

    private UserNoticeTypes() {
    }

    public boolean isGiftNotice(int type) {
        return type == GIFT || type == LOCAL_GIFT;
    }

    public int getLocalGiftNoticeType() {
        return LOCAL_GIFT;
    }
}
