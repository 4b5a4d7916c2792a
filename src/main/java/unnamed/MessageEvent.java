package unnamed;

/** A chat message arrived or the chat list changed; the chat list pages reload. */
public class MessageEvent {
}
