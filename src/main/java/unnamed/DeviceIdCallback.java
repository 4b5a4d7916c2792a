package unnamed;

/** Receives the device's ids (DeviceIdFetcher), or the error code when they can't be read. */
public interface DeviceIdCallback {
    void onDeviceIds(String idA, String idB, String idC, String idD);

    void onError(int code);
}
