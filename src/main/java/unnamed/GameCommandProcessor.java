package unnamed;


public class GameCommandProcessor {
    public Object manager;
    public Object value1;
    public GameCommandProcessor() {
    }

    public GameCommandProcessor(Object manager, Object value1) {
        this.manager = manager;
        this.value1 = value1;
    }
}
