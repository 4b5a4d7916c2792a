package unnamed;

/** The OBS (external stream) switch changed in the user config. */
public class ObsSwitchEvent {
}
