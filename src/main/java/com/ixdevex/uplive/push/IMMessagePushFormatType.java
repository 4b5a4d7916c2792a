package com.ixdevex.uplive.push;

/**
 * Content format ("mf") of an IM push, the IM message formats the chat reads (MessageConverter):
 * a value outside them is UNKNOWN and its push is not shown.
 */
public enum IMMessagePushFormatType {
    TEXT(0), GOTO_TEXT(1), PIC(2), GOTO_PIC(3), AUDIO(4), EXPRESSION(5), GROUP_NOTICE(6), BUBBLE(7),
    GIFT(8), GIFT_REWARD(9), GIFT_REWARD_2(10), FEED_VIDEO(11), FEED_TOPIC(12), GIFT_REWARD_3(13),
    GIFT_REWARD_4(14), GIFT_REWARD_5(15), INVITE_TEXT(16), FEED_CONTENT(17), UNKNOWN(-1);

    private final int value;

    IMMessagePushFormatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static IMMessagePushFormatType fromValue(int value) {
        for (IMMessagePushFormatType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
