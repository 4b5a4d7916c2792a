package unnamed;

/** Message categories a viewer can filter out of the room's chat (MessageFilterEvent carries them), by chat-room message type: gift 1, broadcast/loudspeaker 5. */
public class ImMessageType {
    public static final class Category {
        public static final int GIFT = 1;
        public static final int LOUD_SPEAKER = 5;

        private Category() {
        }

        public static int gift() {
            return GIFT;
        }

        public static int loudSpeaker() {
            return LOUD_SPEAKER;
        }
    }
}
