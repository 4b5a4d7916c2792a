package unnamed;


public class GameInfoProcessor {
    public Object manager;
    public Object value1;
    public GameInfoProcessor() {
    }

    public GameInfoProcessor(Object manager, Object value1) {
        this.manager = manager;
        this.value1 = value1;
    }
}
