/*
 * Holds a multi-live users request, a long value1 and a room gift. The no-argument constructor
 * leaves the objects null and value1 at 0.
 */
package unnamed;

import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;

public class IntoRoomRequest {
    public RoomNormalMultiliveUsers.Request request;
    public long value1;
    public RoomConf.Gift gift;
    public IntoRoomRequest() {
    }

    public IntoRoomRequest(RoomNormalMultiliveUsers.Request request, long value1, RoomConf.Gift gift) {
        this.request = request;
        this.value1 = value1;
        this.gift = gift;
    }
}
