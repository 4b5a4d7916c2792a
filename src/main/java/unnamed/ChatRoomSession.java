package unnamed;

/** The chat room a connection belongs to, as the room listeners receive it. */
public class ChatRoomSession extends ChatRoomInfoModel {
}
