package unnamed;


public class KeepUsersEvent {
    public Object uIds;

    public Object getUIds() {
        return uIds;
    }
}
