package unnamed;

import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomNormalInto;

/**
 * A room-enter call: the proto request, and the entry fee and gift of a paid room, which the proto
 * request does not carry but the entered room's info keeps.
 */
public class RoomEnterParams {
    private final RoomNormalInto.Request request;
    private final long fee;
    private final RoomConf.Gift gift;

    public RoomEnterParams(RoomNormalInto.Request request, long fee, RoomConf.Gift gift) {
        this.request = request;
        this.fee = fee;
        this.gift = gift;
    }

    public RoomNormalInto.Request getRequest() {
        return request;
    }

    public long getFee() {
        return fee;
    }

    public RoomConf.Gift getGift() {
        return gift;
    }
}
