package unnamed;

/** Bus event: config. Carries no data; subscribers refresh or react. */
public class ConfigEvent {
}
