package unnamed;

/** Bus event: h5 send. Carries no data; subscribers refresh or react. */
public class H5SendEvent {
}
