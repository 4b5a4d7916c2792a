package unnamed;

/** The user's last known location as JSON text, or null when none is stored. */
public class LocationStore {
    public static String location;

    public static String getLocation() {
        return location;
    }
}
