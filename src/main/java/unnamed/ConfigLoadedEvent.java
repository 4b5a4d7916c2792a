package unnamed;

/** Bus event: config loaded. Carries no data; subscribers refresh or react. */
public class ConfigLoadedEvent {
}
