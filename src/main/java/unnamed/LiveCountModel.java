package unnamed;

/** A count for the room's chat input (e.g. unread or pending items); a positive count shows the bottom bar's count tip. */
public class LiveCountModel {
    private final Integer count;

    public LiveCountModel(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }
}
