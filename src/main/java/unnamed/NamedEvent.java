package unnamed;

/** A bus event known by its name, e.g. "LIVE_LIST_FOCUS_NEW". */
public class NamedEvent {
    private String name;

    public NamedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
