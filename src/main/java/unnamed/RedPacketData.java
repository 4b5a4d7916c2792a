/*
 * Mutable holder for a red-packet result: status, id, message and a list of red packets.
 */
package unnamed;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;

import java.util.Collections;
import java.util.List;

public class RedPacketData {
    public int status;
    public long id;
    public String message;
    private List<ConnectorUser.RedPacket> redPackets;

    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public List<ConnectorUser.RedPacket> getRedPackets() {
        // Never returns null. An unset list comes back as an immutable empty list, so callers can
        // iterate without a check but cannot add to it.
        return redPackets == null ? Collections.emptyList() : redPackets;
    }

    public String getMessage() {
        return message;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRedPackets(List<ConnectorUser.RedPacket> redPackets) {
        this.redPackets = redPackets;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
