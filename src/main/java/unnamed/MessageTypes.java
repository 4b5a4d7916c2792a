package unnamed;

/**
 * Type codes of the room's box and red-packet messages and of their rewards, kept in one place
 * (the server stand-in uses the same values):
 * <ul>
 * <li>anniversary box record type 45 (the business type its notice is sent with),</li>
 * <li>box message header type 33 (the notice type the box reward is shown with),</li>
 * <li>red packet message types: 2 = a packet with a sender, 3 = a packet that only changes the
 * taker's balance,</li>
 * <li>reward types: 1 = gift, 2 = amount (diamonds); toNoticeType maps them to UserNoticeTypes,</li>
 * <li>gift send sources: 1 = primary (type 13 gifts), 2 = secondary (all other gifts).</li>
 * </ul>
 */
public class MessageTypes {
    public static final MessageTypes INSTANCE = new MessageTypes();

    public static final int ANNIVERSARY = 45;
    public static final int BOX = 33;
    public static final int REDPACK = 2;
    public static final int REDPACK_BALANCE = 3;
    public static final int REWARD_GIFT = 1;
    public static final int REWARD_AMOUNT = 2;

    private MessageTypes() {
    }

    public int getAnniversaryType() {
        return ANNIVERSARY;
    }

    public int getBoxType() {
        return BOX;
    }

    public int getRedpackType() {
        return REDPACK;
    }

    public boolean isRedpackType(int type) {
        return type == REDPACK_BALANCE;
    }

    public int getAmountType() {
        return REWARD_AMOUNT;
    }

    /** The user-notice type a reward type is shown with; 0 when the reward gets no notice. */
    public int toNoticeType(int rewardType) {
        switch (rewardType) {
            case REWARD_GIFT:
                return UserNoticeTypes.GIFT;
            case REWARD_AMOUNT:
                return UserNoticeTypes.LOCAL_GIFT;
            default:
                return 0;
        }
    }

    /** Where a gift send came from (GiftSendResponse.messageType). */
    public static class Source {
        private Source() {
        }

        public static int primary() {
            return 1;
        }

        public static int secondary() {
            return 2;
        }
    }
}
