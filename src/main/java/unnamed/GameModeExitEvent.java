package unnamed;

/** Bus event: game mode exit. Carries no data; subscribers refresh or react. */
public class GameModeExitEvent {
}
