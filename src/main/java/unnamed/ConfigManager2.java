package unnamed;


public class ConfigManager2 {
    public Object instance;

    public Object getInstance() {
        return instance;
    }
}
