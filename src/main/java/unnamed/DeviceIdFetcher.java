package unnamed;


public class DeviceIdFetcher {
    public Object value0;
    public DeviceIdFetcher() {
    }

    public DeviceIdFetcher(Object value0) {
        this.value0 = value0;
    }
}
