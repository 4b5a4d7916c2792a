package unnamed;


public class GameSharkEngine {
    public Object value0;
    public GameSharkEngine() {
    }

    public GameSharkEngine(Object value0) {
        this.value0 = value0;
    }
}
