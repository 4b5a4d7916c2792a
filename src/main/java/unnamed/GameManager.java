package unnamed;


public class GameManager {
    public Object value0;
    public Object inflater;
    public Object container;
    public static final GameManager INSTANCE = new GameManager();
    public UnityGameManager unityGameManager = UnityGameManager.i();

    private GameManager() {
    }

    public GameManager(Object value0, Object inflater, Object container) {
        this.value0 = value0;
        this.inflater = inflater;
        this.container = container;
    }

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public UnityGameManager getUnityGameManager() {
        return unityGameManager;
    }
}
