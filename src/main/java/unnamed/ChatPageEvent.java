package unnamed;

/** Bus event: chat page. Carries no data; subscribers refresh or react. */
public class ChatPageEvent {
}
