package unnamed;

/** The group announcement was changed (GroupSettingsFragment saves and shows the new text). */
public class AnnouncementChangedEvent {
    public String announcement;

    public AnnouncementChangedEvent(String announcement) {
        this.announcement = announcement;
    }

    public String getAnnouncement() {
        return announcement;
    }
}
