package unnamed;


public class LivePermissionEvent {
    public Object value0;
    public Object type;
    public Object needShowGuest;
    public Object fromTag;

    public LivePermissionEvent() {
    }

    public LivePermissionEvent(Object value0) {
        this.value0 = value0;
    }
}
