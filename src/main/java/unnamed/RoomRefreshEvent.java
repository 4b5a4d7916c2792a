package unnamed;

/** The room's info should be loaded again. */
public class RoomRefreshEvent {
}
