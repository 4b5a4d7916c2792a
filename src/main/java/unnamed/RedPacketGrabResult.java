package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The result of grabbing a room red packet / treasure box: the server's code, the amount won, the
 * packet's chat message (body), what was won (gift: id, count, type, packet amount and the user's
 * diamond balance after it), the packet's record (reward type and its room message) and who sent
 * the packet.
 */
public class RedPacketGrabResult {
    public ResultResponse.Code code;
    public long amount;
    public ChatMessage body;
    public Gift gift;
    public Record record;
    public Constant.UserInfo sender;

    public ResultResponse.Code getCode() {
        return code;
    }

    public long getAmount() {
        return amount;
    }

    public ChatMessage getBody() {
        return body;
    }

    public Gift getGift() {
        return gift;
    }

    public Record getRecord() {
        return record;
    }

    public Constant.UserInfo getSender() {
        return sender;
    }

    /** What a grab won. */
    public static class Gift {
        public long giftId;
        public int num;
        public int giftType;
        public long redpacketAmount;
        /** The user's diamond balance after the grab (0 when unchanged). */
        public long userAccount;

        public long getGiftId() {
            return giftId;
        }

        public int getNum() {
            return num;
        }

        public int getGiftType() {
            return giftType;
        }

        public long getRedpacketAmount() {
            return redpacketAmount;
        }

        public long getUserAccount() {
            return userAccount;
        }
    }

    /** The grabbed packet's record: its reward type and the room message that announced it. */
    public static class Record {
        public int rewardType;
        public RoomMessage message;

        public int getRewardType() {
            return rewardType;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }
}
