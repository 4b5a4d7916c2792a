package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalMGet;

/**
 * A room message record. As the reply of RoomNormalMGet it carries the chat-room M1 for the room id it
 * was asked for; as a delayed-gift record it carries the gift, its sender and extra data.
 */
public class RoomMessage {
    private ResultResponse.Code code;
    private RoomNormalMGet.Response response;
    private long roomId;
    private int type;
    private long giftId;
    private String msgId;
    private Long uid = 0L;
    private String userName;
    private String roomName;
    private Sender sender = new Sender();
    private Extra extra = new Extra();

    public RoomMessage() {
    }

    public RoomMessage(RoomNormalMGet.Response response, long roomId) {
        this.response = response;
        this.roomId = roomId;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public RoomNormalMGet.Response getResponse() {
        return response;
    }

    public long getRoomId() {
        return roomId;
    }

    /** The chat notice type the record came as. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /** Who sent the gift: avatar and VIP grade. */
    public static class Sender {
        public String sendAvatar;
        public int vipGrade;

        public int getVipGrade() {
            return vipGrade;
        }
    }

    /** The notice data that goes with the record (type, red-packet amount), sent on as JSON. */
    public static class Extra {
        private int type;
        private long redpacketAmount;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getRedpacketAmount() {
            return redpacketAmount;
        }

        public void setRedpacketAmount(long redpacketAmount) {
            this.redpacketAmount = redpacketAmount;
        }
    }
}
