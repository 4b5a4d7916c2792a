package unnamed;

/** Bus event: game ready. Carries no data; subscribers refresh or react. */
public class GameReadyEvent {
}
