package unnamed;

/** The unread message badge changed; the message tab host refreshes it. */
public class MessageBadgeEvent {
}
