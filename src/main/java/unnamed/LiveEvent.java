package unnamed;


public class LiveEvent {
    public Object gameMode;

    public Object getGameMode() {
        return gameMode;
    }
}
