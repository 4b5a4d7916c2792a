package unnamed;


public class GameBridgeProcessor {
    public Object manager;
    public Object value1;
    public GameBridgeProcessor() {
    }

    public GameBridgeProcessor(Object manager, Object value1) {
        this.manager = manager;
        this.value1 = value1;
    }
}
