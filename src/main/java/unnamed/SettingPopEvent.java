package unnamed;

/** Open the live settings popup. */
public class SettingPopEvent {
}
