package unnamed;

/** Bus event: h5 kick out. Carries no data; subscribers refresh or react. */
public class H5KickOutEvent {
}
