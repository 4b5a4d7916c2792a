package unnamed;

/** The room's mode changed; data.isMultiMode() tells a multi-guest room. */
public class RoomModeEvent {
    public final Data data;

    public RoomModeEvent(boolean multiMode) {
        this.data = new Data(multiMode);
    }

    public static class Data {
        private final boolean multiMode;

        public Data(boolean multiMode) {
            this.multiMode = multiMode;
        }

        public boolean isMultiMode() {
            return multiMode;
        }
    }
}
