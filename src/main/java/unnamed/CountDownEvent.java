package unnamed;

/** Bus event: count down. Carries no data; subscribers refresh or react. */
public class CountDownEvent {
}
