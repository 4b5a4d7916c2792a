package unnamed;

/** The microphone permission was granted on the go-live screens. (EventBus event, no payload.) */
public class LiveAudioPermissionGranted {
}
