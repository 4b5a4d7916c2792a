package unnamed;

/** Posted when a diamond reward was received, so the wallet refreshes its balance. */
public class DiamondRewardEvent {
}
