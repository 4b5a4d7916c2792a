/*
 * Constant key names for a message's id and its send time.
 */
package unnamed;

/**
 * 消息的存储键
 */
public class MessageKeys {
    public static final String MSG_ID = "msg_id";
    public static final String MSG_SEND_TIME = "msg_send_time";
}
