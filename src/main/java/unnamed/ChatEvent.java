package unnamed;

/** Bus event: chat. Carries no data; subscribers refresh or react. */
public class ChatEvent {
}
