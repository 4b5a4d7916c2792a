package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** Who sits on a seat of the room (its index); no user (or uid 0) means the seat is empty. */
public class SeatInfo {
    private final int seatIndex;
    private final Constant.UserInfo user;

    public SeatInfo(int seatIndex, Constant.UserInfo user) {
        this.seatIndex = seatIndex;
        this.user = user;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public Constant.UserInfo getUser() {
        return user;
    }
}
