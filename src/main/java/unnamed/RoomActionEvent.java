package unnamed;

/** A room action (from the room menu) to handle on the show page. */
public class RoomActionEvent {
}
