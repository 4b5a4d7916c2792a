package unnamed;


/**
 * Posted by LiveMultiHolder when the seat list changes: whether the current user is in the
 * multi-live list (on a seat). The bottom bar, tool holder and wait list read that one state under
 * their own names (multi state, mic link active/available, arrangement enabled).
 */
public class ListRefreshEvent {
    public boolean value0;

    public ListRefreshEvent() {
    }

    public ListRefreshEvent(boolean value0) {
        this.value0 = value0;
    }

    public boolean isEnabled() {
        return value0;
    }

    public boolean isValid() {
        return value0;
    }

    public boolean isMulti() {
        return value0;
    }

    public boolean isActive() {
        return value0;
    }

    public boolean isAvailable() {
        return value0;
    }
}
