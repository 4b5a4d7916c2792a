package unnamed;


public class GameTypeUtils {
    public Object state;
    public GameTypeUtils() {
    }

    public GameTypeUtils(Object state) {
        this.state = state;
    }
}
