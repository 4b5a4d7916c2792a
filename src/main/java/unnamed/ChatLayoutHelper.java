package unnamed;

/** Layout helper slot of the chat page (ChatBaseDC.layoutHelper); the page sets none up. */
public class ChatLayoutHelper {
}
