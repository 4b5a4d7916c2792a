package unnamed;

/** The game the room runs (BaseLiveManager msg 4143, LiveRoomBase.onRoomGameInfo). */
public class RoomGameInfo {
}
