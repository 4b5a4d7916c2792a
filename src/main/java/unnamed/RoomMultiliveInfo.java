package unnamed;

import com.google.protobuf.ByteString;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/**
 * The game room's multi-live connection info (RoomGameMultiliveInfo reply, LiveNetService.f):
 * the chat-room address (ip, port, m1, backup ips, addrs), channel, auth message and the users on
 * the room's streams. finish() marks that the reply was copied in full.
 */
public class RoomMultiliveInfo extends ResponseBaseModel {
    private long roomId;
    public String channelName;
    private String ip;
    private int port;
    private ByteString m1;
    public String authMsg;
    public boolean newProtoSwitch;
    public List<String> backupIps;
    private List<String> addrs;
    public List<GameMatchUser> multiUsers;
    private boolean finished;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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

    public ByteString getM1() {
        return m1;
    }

    public void setM1(ByteString m1) {
        this.m1 = m1;
    }

    public List<String> getAddrs() {
        return addrs;
    }

    public void setAddrs(List<String> addrs) {
        this.addrs = addrs;
    }

    /** Called once the whole reply has been copied into this info. */
    public void finish() {
        finished = true;
    }

    /** True only when the reply was a room info reply and was copied in full. */
    public boolean isFinished() {
        return finished;
    }
}
