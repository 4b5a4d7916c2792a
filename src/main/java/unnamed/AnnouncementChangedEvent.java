package unnamed;


public class AnnouncementChangedEvent {
    public Object announcement;

    public Object getAnnouncement() {
        return announcement;
    }
}
