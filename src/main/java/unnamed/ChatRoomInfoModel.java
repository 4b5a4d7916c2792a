package unnamed;

import com.google.protobuf.ByteString;
import com.ixdevex.ppnio.UserType;

/** Where and as whom to join a chat room: socket address, room, user and the room's M1 ticket. */
public class ChatRoomInfoModel {
    private ByteString m1;
    private String ip;
    private int port;
    private long uid;
    private UserType userType;
    private long roomId;
    private int liveType;
    private int feeType;
    private String liveMsg;

    public ByteString getM1() {
        return m1;
    }

    public void setM1(ByteString m1) {
        this.m1 = m1;
    }

    /** The ticket sent when connecting: the room's M1, or one made of room and user when the room gave none. */
    public ByteString buildM1(long uid) {
        if (m1 != null && !m1.isEmpty()) return m1;
        return ByteString.copyFromUtf8(roomId + ":" + uid);
    }

    /** The room data the connection registers with: the ticket for the user, as bytes. */
    public byte[] toRoomData(long uid) {
        return buildM1(uid).toByteArray();
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public String getLiveMsg() {
        return liveMsg;
    }

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    @Override
    public String toString() {
        return "ChatRoom{" + ip + ":" + port + ", room=" + roomId + ", uid=" + uid + ", liveType=" + liveType + "}";
    }
}
