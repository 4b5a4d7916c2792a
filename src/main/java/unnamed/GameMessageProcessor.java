package unnamed;


public class GameMessageProcessor {
    public Object manager;
    public Object value1;
    public GameMessageProcessor() {
    }

    public GameMessageProcessor(Object manager, Object value1) {
        this.manager = manager;
        this.value1 = value1;
    }
}
