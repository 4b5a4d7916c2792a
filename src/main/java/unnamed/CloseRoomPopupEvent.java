package unnamed;

/** The room's open popups are to be closed (the host screen tells its manager, message 2075). (EventBus event, no payload.) */
public class CloseRoomPopupEvent {
}
