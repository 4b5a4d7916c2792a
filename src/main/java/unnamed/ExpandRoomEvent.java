package unnamed;

/** The minimised room is to be shown full again (the host screen tells its manager, message 2066). (EventBus event, no payload.) */
public class ExpandRoomEvent {
}
