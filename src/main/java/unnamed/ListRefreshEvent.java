package unnamed;


public class ListRefreshEvent {
    public boolean value0;
    public boolean enabled;
    public boolean valid;

    public ListRefreshEvent() {
    }

    public ListRefreshEvent(boolean value0) {
        this.value0 = value0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isValid() {
        return valid;
    }
}
