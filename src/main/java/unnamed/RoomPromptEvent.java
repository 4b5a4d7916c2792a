package unnamed;

/** Show the next-show prompt of the live house. */
public class RoomPromptEvent {
}
