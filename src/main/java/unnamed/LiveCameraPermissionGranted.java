package unnamed;

/** The camera permission was granted on the go-live screen. (EventBus event, no payload.) */
public class LiveCameraPermissionGranted {
}
