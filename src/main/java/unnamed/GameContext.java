package unnamed;

import com.ixdevex.uplive.live.base.LiveRoomBase;

/** The live room the user is in now (set while a room is open), for pop-ups that open over it. */
public final class GameContext {
    private static LiveRoomBase liveRoom;

    private GameContext() {
    }

    public static LiveRoomBase getLiveRoom() {
        return liveRoom;
    }

    /** The room sets itself when it opens and null when it closes. */
    public static void setLiveRoom(LiveRoomBase room) {
        liveRoom = room;
    }
}
