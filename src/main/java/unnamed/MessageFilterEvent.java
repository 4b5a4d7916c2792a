package unnamed;

import java.util.List;

/** The avoided message types as the room's settings loaded them; handled as a MessageAvoidEvent. */
public class MessageFilterEvent extends MessageAvoidEvent {
    public MessageFilterEvent(List<Integer> types) {
        super(types);
    }
}
