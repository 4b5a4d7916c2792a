package unnamed;

import java.util.List;

/** The room's translation language tags changed. */
public class TranslateEvent {
    private List<String> tags;

    public TranslateEvent(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }
}
