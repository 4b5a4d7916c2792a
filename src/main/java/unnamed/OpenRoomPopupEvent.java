package unnamed;

/** Open a popup of the live room; the show manager handles it as message 2074. */
public class OpenRoomPopupEvent {
}
