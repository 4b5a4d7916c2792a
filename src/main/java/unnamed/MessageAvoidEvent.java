package unnamed;

import java.util.List;

/** The chat message types the viewer chose to hide in the room; LiveBottomHolder filters by them. */
public class MessageAvoidEvent {
    public List<Integer> types;

    public MessageAvoidEvent(List<Integer> types) {
        this.types = types;
    }

    public List<Integer> getTypes() {
        return types;
    }
}
