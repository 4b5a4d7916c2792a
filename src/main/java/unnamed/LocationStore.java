package unnamed;


public class LocationStore {
    public static Object location;

    public static Object getLocation() {
        return location;
    }
}
