package unnamed;

/** Bus event: gto gift. Carries no data; subscribers refresh or react. */
public class GtoGiftEvent {
}
